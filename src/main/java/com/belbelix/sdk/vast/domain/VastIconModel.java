/*
 * Parcelable snapshot of an icon: its size, display offset, resource URL, view tracking URLs and
 * click data. The Icon constructor flattens the icon's optional click element into a click-through
 * URL and a list of click tracking URLs. The Parcel constructor and writeToParcel must keep the
 * same field order.
 */
package com.belbelix.sdk.vast.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.belbelix.sdk.vast.util.ParcelHelper;

public class VastIconModel implements Parcelable {

  public final String clickThroughUrl;
  public final int height;
  public final String resource;
  public final List<String> viewTrackingUrls;
  public final int width;
  public final int offset;
  public final List<String> clickTrackingUrls;

  VastIconModel(Icon icon) {
    width = icon.width;
    height = icon.height;
    // A missing offset becomes 0, because the parcel format stores a plain int.
    offset = icon.offset != null ? icon.offset : 0;
    resource = icon.getResourceUrl();

    // This is an unmodifiable view of the icon's own list, so changes made to that list show
    // through here.
    viewTrackingUrls = Collections.unmodifiableList(icon.viewTrackings);

    // Without a click element, the click-through URL is null and the click tracking list is empty,
    // never null.
    if (icon.clicks != null) {
      clickThroughUrl = icon.clicks.clickThrough;

      List<String> clickTrackingUrlList = new ArrayList<String>(icon.clicks.clickTrackings.size());
      for (TrackingUrl trackingUrl : icon.clicks.clickTrackings) {
        clickTrackingUrlList.add(trackingUrl.content);
      }
      clickTrackingUrls = Collections.unmodifiableList(clickTrackingUrlList);
    } else {
      clickThroughUrl = null;
      clickTrackingUrls = Collections.emptyList();

    }
  }

  /**
   * Reads width, height, offset, resource, view trackings, click-through and click trackings, the
   * same order writeToParcel uses.
   */
  private VastIconModel(Parcel in) {
    width = in.readInt();
    height = in.readInt();
    offset = in.readInt();
    resource = in.readString();
    viewTrackingUrls = Collections.unmodifiableList(in.createStringArrayList());
    clickThroughUrl = ParcelHelper.readNullableString(in);
    clickTrackingUrls = Collections.unmodifiableList(in.createStringArrayList());
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int i) {
    dest.writeInt(width);
    dest.writeInt(height);
    dest.writeInt(offset);
    dest.writeString(resource);
    dest.writeStringList(viewTrackingUrls);
    // clickThroughUrl can be null when the icon has no click element, so the nullable helper is
    // used.
    ParcelHelper.writeNullableString(dest, clickThroughUrl);
    dest.writeStringList(clickTrackingUrls);
  }

  public static final Creator<VastIconModel> CREATOR = new VastIconModelCreator();

  private static class VastIconModelCreator implements Creator<VastIconModel> {
    public VastIconModel createFromParcel(Parcel dest) {
      return new VastIconModel(dest);
    }

    public VastIconModel[] newArray(int size) {
      return new VastIconModel[size];
    }
  }
}

/*
 * Parcelable snapshot of a companion ad: its size, resource URL, click-through URL, click tracking
 * URLs, and the URLs of the companion's tracking events. It is built from a Companion, or written
 * to and recreated from a Parcel through CREATOR.
 */
package com.belbelix.sdk.vast.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.belbelix.sdk.vast.util.ParcelHelper;

public class VastCompanionAdModel implements Parcelable {

  public final String clickThroughUrl;
  public final int height;

  public final String resource;
  public final int width;
  /**
   * Read-only list of the click tracking URLs, filled from the content of each of the companion's
   * click trackings.
   */
  final List<String> clickTrackingUrls;

  /**
   * Not final. It holds the tracking event URLs. The list is mutable when built from a Companion
   * and unmodifiable after a Parcel round trip.
   */
  List<String> creativeUrls;

  VastCompanionAdModel(Companion companion) {
    width = companion.width;
    height = companion.height;
    creativeUrls = new ArrayList<String>();
    resource = companion.getResourceUrl();
    for (TrackingItem trackingItem : companion.trackingEvents) {
      creativeUrls.add(trackingItem.url);
    }
    clickThroughUrl = companion.clickThrough;

    List<String> clickTrackingUrlList = new ArrayList<String>(companion.clickTrackings.size());
    for (TrackingUrl trackingUrl : companion.clickTrackings) {
      clickTrackingUrlList.add(trackingUrl.content);
    }
    clickTrackingUrls = Collections.unmodifiableList(clickTrackingUrlList);
  }

  /**
   * Fields are read in exactly the order writeToParcel writes them. Changing the order on one side
   * only misreads every later field.
   */
  private VastCompanionAdModel(Parcel in) {
    width = in.readInt();
    height = in.readInt();
    resource = in.readString();
    // clickThroughUrl may be null, so it goes through the nullable-string helpers on both sides.
    clickThroughUrl = ParcelHelper.readNullableString(in);
    clickTrackingUrls = Collections.unmodifiableList(in.createStringArrayList());
    creativeUrls = Collections.unmodifiableList(in.createStringArrayList());
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int i) {
    dest.writeInt(width);
    dest.writeInt(height);
    dest.writeString(resource);
    ParcelHelper.writeNullableString(dest, clickThroughUrl);
    dest.writeStringList(clickTrackingUrls);
    dest.writeStringList(creativeUrls);
  }

  public static final Creator<VastCompanionAdModel> CREATOR = new VastCompanionAdModelCreator();

  private static class VastCompanionAdModelCreator implements Creator<VastCompanionAdModel> {
    public VastCompanionAdModel createFromParcel(Parcel dest) {
      return new VastCompanionAdModel(dest);
    }

    public VastCompanionAdModel[] newArray(int size) {
      return new VastCompanionAdModel[size];
    }
  }
}

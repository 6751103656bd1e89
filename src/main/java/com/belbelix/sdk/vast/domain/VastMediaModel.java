/*
 * Parcelable description of the media chosen for playback: its URL, cache status, click-through
 * URL, API framework, ad parameters and expected duration. Instances come from a MediaFile plus a
 * cache status, from Builder, or from a Parcel. The Parcel path reads into a Builder and calls
 * build, so the same checks apply there. build returns null without a non-empty media URL and a
 * duration, and fills in STREAMING when no cache status is given.
 */
package com.belbelix.sdk.vast.domain;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.belbelix.sdk.vast.util.ParcelHelper;

public class VastMediaModel implements Parcelable {

  public final String mediaUrl;
  public final CacheStatus cacheStatus;
  public final String videoClickThroughUrl;
  public final String apiFramework;
  public final AdParameters adParameters;
  public final long expectedDurationMillis;

  /**
   * mediaUrl comes from the url field, while videoClickThroughUrl comes from getUrl(). The
   * duration is read from mediaFile.duration, which must be non-null here.
   */
  VastMediaModel(MediaFile mediaFile, CacheStatus cacheStatus) {
    this(
        mediaFile.url,
        cacheStatus,
        mediaFile.getUrl(),
        mediaFile.apiFramework,
        mediaFile.getAdParameters(),
        mediaFile.duration.durationMillis
    );
  }

  VastMediaModel(String mediaUrl, CacheStatus cacheStatus, String videoClickThroughUrl, String apiFramework, AdParameters adParameters, long expectedDurationMillis) {
    this.mediaUrl = mediaUrl;
    this.cacheStatus = cacheStatus;
    this.videoClickThroughUrl = videoClickThroughUrl;
    this.apiFramework = apiFramework;
    this.adParameters = adParameters;
    this.expectedDurationMillis = expectedDurationMillis;
  }

  /**
   * Returns true for any cache status other than STREAMING or LOADED. cacheStatus must be
   * non-null: build supplies a default, but the package constructors do not.
   */
  public boolean isVastEventSubscriberRequired() {
    return cacheStatus.status != CacheStatus.Status.STREAMING && cacheStatus.status != CacheStatus.Status.LOADED;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int i) {
    // The write order must match Builder's Parcel constructor exactly.
    dest.writeString(mediaUrl);
    // cacheStatus and adParameters go through the parcelable helper, paired with readParcelable on
    // the read side.
    ParcelHelper.writeParcelable(dest, i, cacheStatus);
    ParcelHelper.writeNullableString(dest, videoClickThroughUrl);
    ParcelHelper.writeNullableString(dest, apiFramework);
    ParcelHelper.writeParcelable(dest, i, adParameters);
    dest.writeLong(expectedDurationMillis);
  }

  public Builder newBuilder() {
    return new Builder(this);
  }

  /**
   * Mutable staging object. build performs all the validation, so the setters accept any value,
   * including null.
   */
  public static class Builder {

    private String mediaUrl;
    private CacheStatus cacheStatus;
    private String videoClickThroughUrl;
    private String apiFramework;
    private AdParameters adParameters;
    /**
     * A boxed Long, so build can tell an unset duration (null) from a zero duration.
     */
    private Long expectedDurationMillis;

    public Builder() {
    }

    /**
     * Reads in the order writeToParcel writes. readLong never yields null, so a parcelled model
     * never fails the duration check.
     */
    private Builder(Parcel in) {
      mediaUrl = in.readString();
      cacheStatus = ParcelHelper.readParcelable(in, CacheStatus.CREATOR);
      videoClickThroughUrl = ParcelHelper.readNullableString(in);
      apiFramework = ParcelHelper.readNullableString(in);
      adParameters = ParcelHelper.readParcelable(in, AdParameters.CREATOR);
      expectedDurationMillis = in.readLong();
    }

    /**
     * Copies every field of an existing model, so a caller can change one value and build again.
     */
    Builder(VastMediaModel source) {
      mediaUrl = source.mediaUrl;
      cacheStatus = source.cacheStatus;
      videoClickThroughUrl = source.videoClickThroughUrl;
      apiFramework = source.apiFramework;
      adParameters = source.adParameters;
      expectedDurationMillis = source.expectedDurationMillis;
    }

    public Builder setMediaUrl(String mediaUrl) {
      this.mediaUrl = mediaUrl;
      return this;
    }

    public Builder setVideoClickThroughUrl(String videoClickThroughUrl) {
      this.videoClickThroughUrl = videoClickThroughUrl;
      return this;
    }

    public Builder setCacheStatus(CacheStatus cacheStatus) {
      this.cacheStatus = cacheStatus;
      return this;
    }

    public Builder setApiFramework(String apiFramework) {
      this.apiFramework = apiFramework;
      return this;
    }

    public Builder setAdParameters(AdParameters adParameters) {
      this.adParameters = adParameters;
      return this;
    }

    public Builder setDuration(Long expectedDurationMillis) {
      this.expectedDurationMillis = expectedDurationMillis;
      return this;
    }

    public VastMediaModel build() {
      // Example: a builder with mediaUrl "" or with no duration returns null rather than a model.
      if (TextUtils.isEmpty(mediaUrl) || expectedDurationMillis == null) {
        return null;
      }
      if (cacheStatus == null) {
        // A missing cache status defaults to STREAMING, which makes isVastEventSubscriberRequired
        // return false.
        cacheStatus = new CacheStatus(CacheStatus.Status.STREAMING);
      }
      return new VastMediaModel(
          mediaUrl,
          cacheStatus,
          videoClickThroughUrl,
          apiFramework,
          adParameters,
          expectedDurationMillis
      );
    }
  }

  public static final Creator<VastMediaModel> CREATOR = new VastMediaModelCreator();

  private static class VastMediaModelCreator implements Creator<VastMediaModel> {
    public VastMediaModel createFromParcel(Parcel dest) {
      // Can return null, for example when the parcelled media URL is empty.
      return new Builder(dest).build();
    }

    public VastMediaModel[] newArray(int size) {
      return new VastMediaModel[size];
    }
  }

}

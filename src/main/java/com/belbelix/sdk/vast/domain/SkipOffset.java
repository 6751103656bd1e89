package com.belbelix.sdk.vast.domain;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.regex.Pattern;

class SkipOffset implements Parcelable {

  private final DurationOffset offset;

  SkipOffset(DurationOffset offset) {
    this.offset = offset;
  }

  private SkipOffset(Parcel in) {
    // Reads back whichever offset type writeToParcel stored with writeParcelable.
    offset = in.readParcelable(DurationOffset.class.getClassLoader());
  }

  SkipOffsetBuilder newBuilder() {
    return new SkipOffsetBuilder(this);
  }

  /**
   * Negative positions never count as reached. The duration > 0 guard also keeps PercentageOffset
   * from dividing by zero.
   */
  boolean isReached(long duration, long position) {
    return position >= 0 && duration > 0 && offset.isReached(duration, position);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(offset, flags);
  }

  public static final Parcelable.Creator<SkipOffset> CREATOR = new SkipOffsetCreator();

  interface DurationOffset extends Parcelable {

    boolean isReached(long duration, long position);

  }

  private static class AbsoluteOffset implements Parcelable, DurationOffset {

    private final int milliseconds;

    private AbsoluteOffset(int milliseconds) {
      this.milliseconds = milliseconds;
    }

    AbsoluteOffset(Parcel in) {
      milliseconds = in.readInt();
    }

    @Override
    public boolean isReached(long duration, long position) {
      return position > milliseconds;
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeInt(milliseconds);
    }

    public static final Parcelable.Creator<SkipOffset.AbsoluteOffset> CREATOR = new SkipOffset.AbsoluteOffsetCreator();
  }

  private static class PercentageOffset implements Parcelable, DurationOffset {

    private final float percentage;

    private PercentageOffset(float percentage) {
      this.percentage = percentage;
    }

    PercentageOffset(Parcel in) {
      percentage = in.readFloat();
    }

    @Override
    public boolean isReached(long duration, long position) {
      // Example: position 2500 of duration 10000 is 25, so a percentage of 25 is reached.
      return (position * 100f / duration) >= percentage;
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeFloat(percentage);
    }

    public static final Parcelable.Creator<SkipOffset.PercentageOffset> CREATOR = new SkipOffset.PercentageOffsetCreator();
  }

  static class SkipOffsetBuilder {

    /**
     * Matches values such as 00:00:05 or 00:00:05.500.
     */
    private static final Pattern TIME_PATTERN = Pattern.compile("\\d{2}:\\d{2}:\\d{2}(.\\d{3})?");
    /**
     * Accepts one or two digits, or exactly 100, followed by a percent sign.
     */
    private static final Pattern PERCENTAGE_PATTERN = Pattern.compile("((\\d{1,2})|(100))%");
    private DurationOffset offset;

    /**
     * Shares the source's offset instance instead of copying it.
     */
    public SkipOffsetBuilder(SkipOffset source) {
      offset = source.offset;
    }

    /**
     * An empty string or one matching neither pattern leaves offset null, and build() then returns
     * null.
     */
    SkipOffsetBuilder(String sequence) {
      if (!TextUtils.isEmpty(sequence)) {
        if (TIME_PATTERN.matcher(sequence).matches()) {
          offset = parseAbsoluteOffset(sequence);
        } else if (PERCENTAGE_PATTERN.matcher(sequence).matches()) {
          offset = new PercentageOffset(Float.parseFloat(sequence.replace("%", "")));
        }
      }
    }

    private static AbsoluteOffset parseAbsoluteOffset(String sequence) {
      String[] parts = sequence.split(":");
      // expected format HH:MM:SS(.mmm)
      // should always have 3 segments after splitting
      if (parts.length != 3) {
        return null;
      }
      // Example: 01:02:03.500 gives 3,600,000 + 120,000 + 3,500 = 3,723,500 ms.
      int millis = Integer.parseInt(parts[0]) * 60 * 60 * 1000; // Hours
      millis += Integer.parseInt(parts[1]) * 60 * 1000; // Minutes
      millis += (int) (Float.parseFloat(parts[2]) * 1000); // Seconds
      return new AbsoluteOffset(millis);
    }

    SkipOffset build() {
      return offset != null ? new SkipOffset(offset) : null;
    }

  }

  private static class SkipOffsetCreator implements Creator<SkipOffset> {
    public SkipOffset createFromParcel(Parcel dest) {
      return new SkipOffset(dest);
    }

    public SkipOffset[] newArray(int size) {
      return new SkipOffset[size];
    }
  }

  private static class AbsoluteOffsetCreator implements Creator<SkipOffset.AbsoluteOffset> {
    public SkipOffset.AbsoluteOffset createFromParcel(Parcel dest) {
      return new SkipOffset.AbsoluteOffset(dest);
    }

    public SkipOffset.AbsoluteOffset[] newArray(int size) {
      return new SkipOffset.AbsoluteOffset[size];
    }
  }

  private static class PercentageOffsetCreator implements Creator<SkipOffset.PercentageOffset> {
    public SkipOffset.PercentageOffset createFromParcel(Parcel dest) {
      return new SkipOffset.PercentageOffset(dest);
    }

    public SkipOffset.PercentageOffset[] newArray(int size) {
      return new SkipOffset.PercentageOffset[size];
    }
  }
}

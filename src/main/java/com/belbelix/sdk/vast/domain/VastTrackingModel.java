/*
 * This is the Parcelable tracking entry the player uses to decide when a URL fires. It holds an
 * integer event code, the URL, an optional offset, a disabled flag and a mutable fired flag.
 * fromTracking maps a parsed TrackingItem through a fixed event-to-code table. isDue compares the
 * playback position with the offset. The order of reads from a Parcel must match writeToParcel
 * field for field.
 */
package com.belbelix.sdk.vast.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Mapping model for Vast tracking URl
 */
public class VastTrackingModel implements Parcelable {
    public static final Creator<VastTrackingModel> CREATOR = new VastTrackingModelCreator();

    public final int eventId;
    public final String url;
    public final SkipOffset skipOffset;
    /**
     * This is the only mutable field, and it survives a round trip through a Parcel.
     */
    public boolean fired;
    private final boolean disabled;


    /**
     * VastModel.Processor uses this constructor directly for the icon and companion codes 4, 5, 6
     * and 19, which the event table never produces.
     */
    VastTrackingModel(final int eventId, final String url,
                      final SkipOffset skipOffset, final boolean disabled) {
        this.eventId = eventId;
        this.url = url;
        this.skipOffset = skipOffset;
        this.disabled = disabled;
    }

    private VastTrackingModel(final Parcel in) {
        eventId = in.readInt();
        url = in.readString();
        // A null offset written by writeParcelable reads back as null.
        skipOffset = in.readParcelable(SkipOffset.class.getClassLoader());
        // Reads disabled before fired, in the same order writeToParcel writes them.
        disabled = in.readByte() != 0;
        fired = in.readByte() != 0;
    }

    /**
     * @param item the {@link TrackingItem} to be mapped
     * @return The mapped {@link VastTrackingModel}
     */
    public static VastTrackingModel fromTracking(final TrackingItem item) {
        // The switch needs a non-null event. Items built by TrackingItemBuilder.build always have
        // one.
        final int eventId = eventCode(item.event);
        if (eventId == -1) {
            return null;//ignore unknown events
        }
        return new VastTrackingModel(eventId, item.url, item.offset, false);
    }

    /**
     * Tracking events to code mapping
     */
    private static int eventCode(final TrackingEvent event) {
        // The codes run from 7 to 25, and 19 is left for companion views. For example, MUTE maps
        // to 22 and FULLSCREEN to 24.
        switch (event) {
            case CREATIVE_VIEW:
                return 7;
            case START:
                return 8;
            case FIRST_QUARTILE:
                return 9;
            case MID_POINT:
                return 10;
            case THIRD_QUARTILE:
                return 11;
            case COMPLETE:
                return 12;
            case PAUSE:
                return 13;
            case RESUME:
                return 14;
            case CLOSE:
                return 15;
            case CLOSE_LINEAR:
                return 16;
            case PROGRESS:
                return 17;
            case SKIP:
                return 18;
            case ACCEPT_INVITATION:
                return 20;
            case COLLAPSE:
                return 21;
            case FULLSCREEN:
                return 24;
            case EXIT_FULLSCREEN:
                return 25;
            case MUTE:
                return 22;
            case UNMUTE:
                return 23;
            default:
                return -1;
        }
    }

    /**
     * @return false if this item should not fire even if it is due
     */
    public boolean isFireable() {
        // Returns true only when the entry is enabled and fired has already been set to true.
        return !disabled && fired;
    }

    /**
     * @param currentPosition the absolute video position in milliseconds
     * @param mediaDuration   the absolute video duration in milliseconds
     * @return true if offset is reached
     */
    public boolean isDue(final long currentPosition, final long mediaDuration) {
        // An entry with no offset is due at any position. Otherwise SkipOffset decides, given the
        // position and duration in milliseconds.
        return skipOffset == null || skipOffset.isReached(currentPosition, mediaDuration);
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeInt(eventId);
        dest.writeString(url);
        dest.writeParcelable(skipOffset, flags);
        dest.writeByte((byte) (disabled ? 1 : 0));
        dest.writeByte((byte) (fired ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    private static class VastTrackingModelCreator implements Creator<VastTrackingModel> {
        @Override
        public VastTrackingModel createFromParcel(final Parcel in) {
            return new VastTrackingModel(in);
        }

        @Override
        public VastTrackingModel[] newArray(final int size) {
            return new VastTrackingModel[size];
        }
    }
}

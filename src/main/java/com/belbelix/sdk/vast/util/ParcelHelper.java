package com.belbelix.sdk.vast.util;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Helper class for handling nullable values of different types wrapped with an {@link Integer} value
 */
@SuppressWarnings("unused")
public final class ParcelHelper {
    /**
     * Writes a nullable {@link String} value in a {@link Parcel} having also an {@link Integer}
     * before the actual value, determining the status (null / notnull)
     *
     * @param dest  The destination output stream
     * @param value The value to be written in {@link Parcel}
     */
    public static void writeNullableString(Parcel dest, String value) {
        // Marker int 0 means null and 1 means present. readNullableString or readStringOrDefault
        // must read from the same position in the same order.
        if (value == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeString(value);
        }
    }

    /**
     * Reads a nullable {@link String} value from a {@link Parcel} having also an {@link Integer}
     * before the actual value, determining if the saved value was null or not.
     *
     * @param source The source input stream
     * @return The value read from {@link Parcel}
     */
    public static String readNullableString(Parcel source) {
        final int isNull = source.readInt();
        // Only marker 1 yields a string. Any other value reads as null and consumes nothing more.
        return isNull == 1 ? source.readString() : null;
    }

    /**
     * Reads a nullable {@link String} value from a {@link Parcel} having also an {@link Integer}
     * before the actual value, determining if the saved value was null or not.
     *
     * @param source       The source input stream
     * @param defaultValue A default value to use in case the value saved was null
     * @return The value read from {@link Parcel}
     */
    public static String readStringOrDefault(Parcel source, String defaultValue) {
        final int isNull = source.readInt();
        // Same layout as writeNullableString. A value written as null comes back as defaultValue.
        return isNull == 1 ? source.readString() : defaultValue;
    }

    /**
     * Writes a {@link Boolean} value in a {@link Parcel} as a single byte
     * (1 for true, 0 for false), to be read back with {@link #readBoolean}
     *
     * @param dest    The destination output stream
     * @param value   The value to be written in {@link Parcel}
     */
    public static void writeBoolean(Parcel dest, boolean value) {
        // One byte, not an int, so it must be read back with readBoolean and not readInt.
        dest.writeByte((byte) (value ? 1 : 0));
    }

    /**
     * Reads a {@link Boolean} value from a {@link Parcel}.
     *
     * @param source The source input stream
     * @return The value read from {@link Parcel}
     */
    public static boolean readBoolean(Parcel source) {
        // Any non-zero byte reads as true.
        return source.readByte() != 0;
    }

    /**
     * Writes a {@link Parcelable} value in a {@link Parcel}, having also an {@link Integer}
     * before the actual value, determining the status (null / notnull)
     *
     * @param dest      The destination output stream
     * @param flags     See {@link Parcelable#writeToParcel(Parcel, int)}
     * @param parcelable The value to be written in {@link Parcel}
     */
    public static void writeParcelable(Parcel dest, int flags, Parcelable parcelable) {
        if (parcelable == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            // The object's fields are written inline after the marker with no class name. The
            // reader must pass the matching Creator.
            parcelable.writeToParcel(dest, flags);
        }
    }

    /**
     * Reads a {@link Parcelable} value from a {@link Parcel} having also an {@link Integer}
     * before the actual value, determining if the saved value was null or not.
     *
     * @param source The source input stream
     * @param creator The creator used to unmarshal the object from the {@link Parcel}
     * @return The value read from {@link Parcel}
     */
    public static <T> T readParcelable(Parcel source, Parcelable.Creator<T> creator) {
        final int isNull = source.readInt();
        // Here only 0 means null, and any other marker invokes the creator.
        return isNull == 0 ? null : creator.createFromParcel(source);
    }
}

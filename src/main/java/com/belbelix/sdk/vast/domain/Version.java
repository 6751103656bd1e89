/*
 * Parses dotted version strings into major, minor and patch numbers and orders them numerically,
 * field by field. The raw text is used only by toString. Equality and hashing use the three
 * numbers, so "3.0" and "3.0.0" are equal.
 */
package com.belbelix.sdk.vast.domain;

import android.text.TextUtils;

class Version implements Comparable {
    private final String raw;
    final Integer major;
    final Integer minor;
    final Integer patch;

    @Override
    public int compareTo(final Object o) {
        // Throws ClassCastException when given anything other than a Version.
        return compareWith((Version) o);
    }

    static Version parse(final String version) {
        if (TextUtils.isEmpty(version)) {
            return null;
        }
        // "4" or an empty string gives null. Parts after the third are ignored, and a part that is
        // not a number throws NumberFormatException.
        final String[] split = version.split("\\.");
        final int length = split.length;
        if (length < 2) {
            return null;
        }
        // A missing patch defaults to 0, so "3.0" becomes major 3, minor 0, patch 0.
        return new Version(version,
                Integer.valueOf(split[0]),
                Integer.valueOf(split[1]),
                length > 2 ? Integer.parseInt(split[2]) : 0);
    }

    private Version(final String version, final Integer major, final Integer minor, final Integer patch) {
        raw = version;
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }

    /**
     * Compares as integers, not as text, so 3.10 sorts after 3.9 because 10 > 9.
     */
    public int compareWith(final Version o) {
        int result = major.compareTo(o.major);
        if (result != 0) {
            return result;
        }

        result = minor.compareTo(o.minor);
        if (result != 0) {
            return result;
        }

        return patch.compareTo(o.patch);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final Version version = (Version) o;
        return !(!major.equals(version.major) || !minor.equals(version.minor) || !patch.equals(version.patch));

    }

    @Override
    public int hashCode() {
        int result = major.hashCode();
        result = 31 * result + minor.hashCode();
        result = 31 * result + patch.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return raw;
    }
}

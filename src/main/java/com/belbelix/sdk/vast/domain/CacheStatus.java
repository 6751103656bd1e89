/*
 * Parcelable pair of a media cache state and an optional URL, written as the enum constant's name
 * followed by a nullable string and read back in that order.
 */
package com.belbelix.sdk.vast.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.belbelix.sdk.vast.util.ParcelHelper;

public class CacheStatus implements Parcelable {
    public static final Creator<CacheStatus> CREATOR = new ParcelCreator();

    public final Status status;
    public final String url;

    public CacheStatus(Status status) {
        this(status, null);
    }

    public CacheStatus(Status status, String url) {
        this.status = status;
        this.url = url;
    }

    protected CacheStatus(Parcel in) {
        // valueOf throws for a name the reading side does not know, so renaming a constant changes
        // what can be read back.
        this.status = Status.valueOf(in.readString());
        this.url = ParcelHelper.readNullableString(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.status.name());
        ParcelHelper.writeNullableString(dest, url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public enum Status {
        STREAMING,
        IS_LOADING,
        LOADED,
        ERROR
    }

    private static class ParcelCreator implements Creator<CacheStatus> {

        @Override
        public CacheStatus createFromParcel(final Parcel source) {
            return new CacheStatus(source);
        }

        @Override
        public CacheStatus[] newArray(final int size) {
            return new CacheStatus[size];
        }
    }
}

/*
 * Records one answer attempt for a quiz item: whether it was expected, the user's answer,
 * duration, time left and whether it started. A quiz item owns one of these and writes it inside
 * its own parcel.
 */
package com.elmerel.common.models;

import android.os.Parcel;
import android.os.Parcelable;

public class QuizItemResult implements Parcelable {
    public boolean IsExpected = false;
    public String userAnswer;
    public int DurationTime = 0;
    public int TimeLeft = -2;
    public boolean IsStarted;

    public QuizItemResult() {
    }

    /**
     * Reads fields in the same order writeToParcel writes them, which differs from the order the
     * fields are declared in.
     */
    protected QuizItemResult(Parcel in) {
        this.userAnswer = in.readString();
        this.IsExpected = in.readByte() != 0;
        this.DurationTime = in.readInt();
        this.TimeLeft = in.readInt();
        this.IsStarted = in.readByte() != 0;
    }

    /**
     * Booleans go out as single bytes, 1 for true and 0 for false, and the reader treats any
     * nonzero byte as true.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userAnswer);
        dest.writeByte(this.IsExpected ? (byte) 1 : (byte) 0);
        dest.writeInt(this.DurationTime);
        dest.writeInt(this.TimeLeft);
        dest.writeByte(this.IsStarted ? (byte) 1 : (byte) 0);
    }

    public int describeContents() {
        return 0;
    }

    public static final Creator<QuizItemResult> CREATOR = new Creator<QuizItemResult>() {
        public QuizItemResult createFromParcel(Parcel source) {
            return new QuizItemResult(source);
        }

        public QuizItemResult[] newArray(int size) {
            return new QuizItemResult[size];
        }
    };
}

/*
 * Holds one word of the image game with its image, pronunciation and translation, and can be
 * passed through an Android Parcel. Equality compares only ID.
 */
package com.elmerel.common.models;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageGameModel implements Parcelable
{
	public int MelingoId, Order, ID;
	public String Word, ImageFile, PronunciationFile, ImageDescLOne, Pos, TranslationFull;

	@Override
	public boolean equals(Object other)
	{
		return other != null && other instanceof ImageGameModel && ((ImageGameModel) other).ID == this.ID;
	}

	@Override
	public int describeContents()
	{
		// 0 means the parcel carries no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// The write order must match the read order in the Parcel constructor exactly, because
		// parcel values carry no names; moving one write without its read shifts every later
		// field.
		dest.writeInt(this.MelingoId);
		dest.writeString(this.Word);
		dest.writeString(this.ImageFile);
		dest.writeInt(this.Order);
		dest.writeString(this.Pos);
		dest.writeString(this.PronunciationFile);
		dest.writeString(this.TranslationFull);
		dest.writeInt(this.ID);
		dest.writeString(this.ImageDescLOne);
	}

	public ImageGameModel()
	{
	}

	/**
	 * Used by CREATOR to rebuild an instance from a parcel written by writeToParcel.
	 */
	protected ImageGameModel(Parcel in)
	{
		this.MelingoId = in.readInt();
		this.Word = in.readString();
		this.ImageFile = in.readString();
		this.Order = in.readInt();
		this.Pos = in.readString();
		this.PronunciationFile = in.readString();
		this.TranslationFull = in.readString();
		this.ID = in.readInt();
		this.ImageDescLOne = in.readString();
	}

	public static final Parcelable.Creator<ImageGameModel> CREATOR = new Parcelable.Creator<ImageGameModel>()
	{
		@Override
		public ImageGameModel createFromParcel(Parcel source)
		{
			return new ImageGameModel(source);
		}

		@Override
		public ImageGameModel[] newArray(int size)
		{
			return new ImageGameModel[size];
		}
	};
}

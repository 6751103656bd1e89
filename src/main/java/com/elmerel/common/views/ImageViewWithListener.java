/*
 * An ImageView whose setImageBitmap logs the bitmap and then reports it to one optional
 * ImageChangeListener. Images set through setImageDrawable or setImageResource do not pass through
 * this override.
 */
package com.elmerel.common.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

public class ImageViewWithListener extends ImageView {

	private ImageChangeListener listener;
	
	public ImageViewWithListener(Context context) {
		super(context);
	}
	
	public ImageViewWithListener(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImageChangeListiner(ImageChangeListener listiner)
	{
		this.listener = listiner;
	}
	
	@Override
	public void setImageBitmap(Bitmap bitmap) {
		super.setImageBitmap(bitmap);
		Log.i("ImageViewWithListener", "bitmap set to: " + bitmap);
		// Called after super, so the view already shows the new bitmap when the listener runs.
		if(listener != null) listener.onImageChanged(bitmap);
	}
	
	public interface ImageChangeListener
	{
		public void onImageChanged(Bitmap bitmap);
	}
}

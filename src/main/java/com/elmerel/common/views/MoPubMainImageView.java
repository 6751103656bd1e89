package com.elmerel.common.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.elmerel.common.utilities.Utilities;

/**
 * A subclass of ImageView used to display MoPub full banner with dimensions scaled to the original bitmap,
 * preserving the aspect ratio of the ad.
 */
public class MoPubMainImageView extends ImageViewWithListener {

    public MoPubMainImageView(Context context) {
        super(context);
    }

    public MoPubMainImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Only a BitmapDrawable exposes a bitmap to size from, so any other drawable keeps the
        // current layout params.
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            scaleLayoutToBitmap(bitmap);
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        scaleLayoutToBitmap(bm);
    }

    /**
     * Scales this view dimensions to size of MoPub banner loaded to this view.
     * <p>The width of this view is set to half of the screen and the height is accordingly set
     * by retaining the original aspect ratio of the bitmap. The 100dp limit imposed on maximum
     * height is enforced here for safety.</p>
     *
     * @param bitmap The banner image for this view.
     */
    private void scaleLayoutToBitmap(Bitmap bitmap) {
        // A null bitmap leaves the layout params unchanged.
        if (bitmap == null) return;
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        Context context = getContext();
        //set imageView dimensions to original bitmap (half of the screen and according to aspect ratio)
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        // For example, a 1080px screen at density 3 leaves 1080 - 15 = 1065px, so the width is
        // 532.5px. A 320x50 banner then gets a height of 532.5 / 320 * 50 ≈ 83px, under the 300px
        // cap.
        int widthPixelsWithoutPadding = metrics.widthPixels - (int) Utilities.dpToPx(context, 5);
        float maxHeightPixels = Utilities.dpToPx(context, 100);
        double width = widthPixelsWithoutPadding / 2.0;
        double height = width / bitmapWidth * bitmapHeight;
        height = Math.min(height, maxHeightPixels); //set maximum at 100dp
        // The casts truncate, so the example above yields 532x83 pixels.
        LinearLayout.LayoutParams newLayoutParams = new LinearLayout.LayoutParams((int) width, (int) height);
        setLayoutParams(newLayoutParams);
    }
}

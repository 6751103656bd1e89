/*
 * Turns the CLOSE_NORMAL or CLOSE_PRESSED id into a new oval GradientDrawable with a white
 * outline, sized for the screen density.
 */
package com.belbelix.sdk.mraid;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * The close button's images, made in code as plain shapes: a dark circle, lighter while pressed.
 */
public final class ResourceDrawables {

    public static final int CLOSE_NORMAL = 0;
    public static final int CLOSE_PRESSED = 1;

    private static final int SIZE_DP = 30;

    private ResourceDrawables() {
    }

    public static Drawable createDrawable(Resources resources, int drawable) {
        final GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        // Any id other than CLOSE_PRESSED gets the normal fill, not only CLOSE_NORMAL.
        shape.setColor(drawable == CLOSE_PRESSED ? 0xFF9E9E9E : 0xFF212121);
        shape.setStroke(Math.round(2 * resources.getDisplayMetrics().density), 0xFFFFFFFF);
        // dp values are scaled by density: at density 2.0 the 30 dp circle is 60 px and the 2 dp
        // stroke is 4 px.
        final int size = Math.round(SIZE_DP * resources.getDisplayMetrics().density);
        shape.setSize(size, size);
        return shape;
    }
}

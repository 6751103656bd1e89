/*
 * Builds android Rects from a corner and a size, and gives a view's on-screen rectangle in pixels.
 */
package com.belbelix.sdk.mraid;

import android.graphics.Rect;
import android.view.View;

public final class Geometry {

    private Geometry() {
    }

    /**
     * The view's rectangle in screen coordinates, in pixels.
     */
    public static Rect rectOf(View view) {
        final int[] location = new int[2];
        view.getLocationOnScreen(location);
        return createRect(location[0], location[1], view.getWidth(), view.getHeight());
    }

    public static Rect createRect(int left, int top, int width, int height) {
        // Rect takes right and bottom edges, so the size is added to the corner: left 10 with
        // width 300 gives right 310.
        return new Rect(left, top, left + width, top + height);
    }
}

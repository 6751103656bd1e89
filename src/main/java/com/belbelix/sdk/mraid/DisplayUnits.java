package com.belbelix.sdk.mraid;

import android.content.Context;

/**
 * Converts between pixels and density-independent pixels, rounding to the nearest whole one.
 */
public final class DisplayUnits {

    private DisplayUnits() {
    }

    public static int pxToDp(Context context, int px) {
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}

package com.belbelix.sdk.vast;

import android.view.View;

/**
 * The library's resource ids. The VPAID player id names no resource, so it is a view id of its own
 * that cannot clash with the ids aapt2 gives.
 */
public final class R {

    public static final class id {
        public static final int avo_vast_vpaid_player = View.generateViewId();
    }
}

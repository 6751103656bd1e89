// Stand-in for Google Mobile Ads' AdListener: the callbacks a banner or interstitial reports to.
package com.google.android.gms.ads;

public abstract class AdListener {
    /** Error code for "the request succeeded but no ad was returned". */
    public static final int ERROR_CODE_NO_FILL = 3;

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }
}

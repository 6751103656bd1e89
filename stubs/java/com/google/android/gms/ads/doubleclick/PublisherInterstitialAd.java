// Stand-in for Google Mobile Ads' PublisherInterstitialAd (DFP): loads no ad, so it never is
// loaded, and reports "no fill" to its listener on the main thread.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdListener;

public final class PublisherInterstitialAd {
    private String adUnitId;
    private AdListener adListener;

    public PublisherInterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(PublisherAdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(AdListener.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public boolean isLoaded() {
        return false;
    }

    /** Nothing is loaded, so there is nothing to show. */
    public void show() {
    }
}

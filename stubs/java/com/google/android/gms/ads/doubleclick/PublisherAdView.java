// Stand-in for Google Mobile Ads' PublisherAdView (DFP banner): an empty view that loads no ad
// and reports "no fill" to its listener on the main thread.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;

public class PublisherAdView extends FrameLayout {
    private String adUnitId;
    private AdSize[] adSizes;
    private AdListener adListener;

    public PublisherAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSizes(AdSize... adSizes) {
        this.adSizes = adSizes;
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

    public void destroy() {
        adListener = null;
    }
}

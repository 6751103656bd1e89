/*
 * Places a banner ad in the supplied container. createBottomPanel takes the AdsManager from the
 * activity, which must be a BaseActivity. createBottomPanelWith creates the banner, adds it to the
 * container and starts its load. It returns true only when the container exists,
 * Utilities.shouldShowAds() allows ads and every step finishes without an exception.
 */
package com.elmerel.common.modules;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.elmerel.common.activities.BaseActivity;
import com.elmerel.common.application.BritannicaAppliction;
import com.elmerel.common.utilities.AdsManager;
import com.elmerel.common.utilities.Utilities;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

public class BottomSectionManager {

    private static String TAG = "BottomSectionManager";
    private ViewGroup container;
    private Activity activity;
    private LayoutInflater inflater;

    public BottomSectionManager(Activity activity, final ViewGroup container, LayoutInflater inflater) {
        this.activity = activity;
        this.container = container;
        this.inflater = inflater;
    }

    public boolean createBottomPanel() {
        final AdsManager adsManager = ((BaseActivity) activity).adManager;
        return createBottomPanelWith(adsManager);
    }

    public boolean createBottomPanelWith(final AdsManager adsManager) {

        boolean ret = false;
        try {
            Log.d("WelteVexBanner", "BottomSectionManager.createBottomPanel");


            if (container != null && Utilities.shouldShowAds()) {
                Log.d("WelteVexBanner", "BottomSectionManager.createBottomPanel != null");
                PublisherAdView adView = adsManager.createBannerAd(this.activity);
                container.addView(adView);
                adsManager.loadBanner();


                ret = true;


            }
        } catch (Exception e) {

            // Any exception is reported and logged instead of thrown. Because ret is set only
            // after loadBanner, the result is then false, though the view may already have been
            // added.
            AnalyticsTracker.reportException(BritannicaAppliction.getInstance(), e);

            Log.e(TAG,
                    "[BottomSectionManager.createBottomPanel] exception="
                            + e.toString());

        }

        return ret;

    }
}

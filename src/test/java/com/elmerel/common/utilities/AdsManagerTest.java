package com.elmerel.common.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.elmerel.common.R;
import com.elmerel.common.activities.SplashActivity;
import com.elmerel.common.modules.SharedPrefsHelper;
import com.elmerel.dictionary.Screens;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** With ads on, the splash interstitial and the home banner are requested, get no fill, and the app goes on. */
@RunWith(RobolectricTestRunner.class)
public class AdsManagerTest {

    @Test
    public void splashInterstitialAndBannerGetNoFillAndTheAppGoesOn() throws Exception {
        // The third start of a version already seen: the splash may show an interstitial.
        SharedPrefsHelper.putInt("PREF_APP_LOAD_COUNTER_KEY", 3);
        SharedPrefsHelper.putInt("WHATS_NEW_SHOWN_IN_VERSION", 1);
        SharedPrefsHelper.putInt("PREF_POP_UP_LOAD_COUNTER_KEY", 99); // the start-up log-in offer is used up
        // After three requests with no fill the splash stops waiting for its interstitial and goes on.
        Activity home = Screens.open(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), SplashActivity.class.getName());
        assertEquals("com.weltevex.activities.HomeActivity", home.getClass().getName());
        StringBuilder log = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SplashAdProvider")) {
            log.append(item.msg).append('\n');
        }
        // The splash waited for its interstitial, which got no fill (3).
        assertTrue(log.toString(), log.indexOf("showSplashAd2") >= 0 && log.indexOf("onAdFailedToLoad ([3]") >= 0);

        ViewGroup main = home.findViewById(R.id.mainLayout);
        View banner = null;
        for (int i = 0; i < main.getChildCount(); i++) {
            banner = main.getChildAt(i) instanceof PublisherAdView ? main.getChildAt(i) : banner;
        }
        assertEquals(View.GONE, banner.getVisibility());
    }
}

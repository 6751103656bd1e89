/*
 * Sets up third-party SDKs once and builds a DoubleClick banner for an activity. initialize
 * reports an AdWords conversion and starts the Facebook SDK. It starts the Flurry agent only when
 * the server settings supply a key, then sets a static flag so later calls return at once.
 * createBannerAd must run first, because loadBanner, hideBanner and destroyBanner skip the banner
 * call while no banner exists. The banner hides itself when a load fails and shows itself after a
 * load only when Utilities.shouldShowAds allows it.
 */
package com.elmerel.common.utilities;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.elmerel.common.R;
import com.elmerel.common.application.BritannicaAppliction;
import com.elmerel.common.callbacks.Marker;
import com.elmerel.common.games.AppConfig;
import com.elmerel.common.modules.AnalyticsTracker;
import com.facebook.FacebookSdk;
import com.flurry.android.FlurryAgent;
import com.google.ads.conversiontracking.AdWordsConversionReporter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

public class AdsManager {
    
    /**
     * Set by createBannerAd and shared by the load, hide and destroy methods and by the ad
     * listener.
     */
    PublisherAdView bannerView;
	public Activity activity;
    public boolean visible = true;
    /**
     * Read by createBannerAd to decide whether the banner gets the screen_bottom_part_background
     * color.
     */
    private boolean showBackground = true;
    /**
     * Set only after every SDK call has returned, so if one throws the flag stays false and the
     * next call tries the whole setup again.
     */
    private static boolean initialized = false;
    private static String TAG = "AdsManager";
    
    /**
     * synchronized on the class, so concurrent callers cannot run the SDK setup twice.
     */
    public static synchronized void initialize() {
    	if(initialized) {
    		return;
    	}
        // Google
        AdWordsConversionReporter.reportWithConversionId(BritannicaAppliction.getInstance().getApplicationContext()
        		.getApplicationContext(), "YOUR_ADWORDS_CONVERSION_ID", AppConfig.admobId, "0.00", false);
        
        // Facebook
        FacebookSdk.sdkInitialize(BritannicaAppliction.getInstance()
                .getApplicationContext());
        
        // flurry
        String flurryKey = BritannicaAppliction.getInstance().serverSettings.Config_flurry_api_key;
        // Flurry is skipped entirely when the server settings have no key. When it runs, logging
        // is set to verbose.
        if(flurryKey != null) {
        	new FlurryAgent.Builder()
    		.withLogEnabled(true)
    		.withLogLevel(Log.VERBOSE)
    		.build(BritannicaAppliction.getInstance(), flurryKey);
        }
        
        // after all initialization done, lock it
        initialized = true;
    }
    
    public AdsManager(boolean showBanner, Activity activity, final Marker bannerLoadSuccess, boolean showBackground, String dfpAdUnit) {
        
        this.activity = activity;
        
        
    }
    
    public void onResume() {
    }

    public void onPause() {
    }
    
    /**
     * Builds a full-width, centered banner using the DFP ad unit from the server settings. It does
     * not load an ad; if any step throws, the exception is reported and null is returned.
     */
    public PublisherAdView createBannerAd(final Activity activity) {
        try {
            bannerView = new PublisherAdView(activity);
            bannerView.setAdUnitId(BritannicaAppliction.getInstance().serverSettings.Config_banner_dfp);
            // The height is 50 dp converted to pixels for this activity's screen, to match
            // AdSize.BANNER.
            FrameLayout.LayoutParams adsLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 
            		(int)Utilities.dpToPx(activity, 50));
            adsLp.gravity = Gravity.CENTER;
            if(showBackground) {
                bannerView.setBackgroundColor(activity.getResources().getColor(R.color.screen_bottom_part_background));
            }
            bannerView.setLayoutParams(adsLp);
            bannerView.setAdSizes(AdSize.BANNER);
            // Visibility is driven only by load outcomes: a failure always hides the banner, while
            // a success shows it only if ads are allowed.
            bannerView.setAdListener(new AdListener() {
                
                @Override
                public void onAdFailedToLoad(int errorCode) {
                	Log.w(TAG, "failed to load banner, code: "+errorCode);
                	bannerView.setVisibility(View.GONE);
                }
                
                @Override
                public void onAdLoaded() {
                	// When shouldShowAds is false, the visibility is left as it was.
                	if (Utilities.shouldShowAds())
                		bannerView.setVisibility(View.VISIBLE);
                }
                
            });
            return bannerView;
        }
        catch(Exception ex) {
            // Reporting runs in its own try, so a failure there is caught and reported once more
            // instead of escaping createBannerAd.
            try {
				AnalyticsTracker.reportException(BritannicaAppliction.getInstance(), ex);
                Log.d(TAG, ex.toString());
            }
            catch(Exception ex2) {
				AnalyticsTracker.reportException(BritannicaAppliction.getInstance(), ex2);
                Log.d(TAG, ex2.toString());
            }
        }
        // Reached only after an exception in the banner setup.
        return null;
    }
    
    public void hideBanner() {
        if(bannerView != null) {
        	bannerView.setVisibility(View.GONE);
        }
    }
    
    public void loadBanner() {
        if(bannerView != null) {
            // Each call starts a new request built with default options.
            bannerView.loadAd(new PublisherAdRequest.Builder().build());
        }        
    }
    
    public void destroyBanner() {
        Log.i("banner", "ad destroyed");
        if(bannerView != null) {
            // bannerView is not cleared here, so the load and hide methods still see the old
            // reference.
            bannerView.destroy();
        }
    }
}

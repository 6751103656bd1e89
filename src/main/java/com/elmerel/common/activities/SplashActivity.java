/*
 * Start screen that first routes deep links from a push notification or a VIEW intent, then, as
 * task root, shows the splash layout and chooses between a splash ad and a timed close. Unless
 * opened from a push, a deferred app link fetch runs first; its callback may store a pendingAction
 * and then checks canShowSplash. Each of these paths ends in navigateNext, which the navigated
 * flag lets run once, opening home or running the pending action. The paused flag and the ad
 * provider follow the lifecycle, and back press can leave early.
 */
package com.elmerel.common.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;

import com.elmerel.common.R;
import com.elmerel.common.application.BritannicaAppliction;
import com.elmerel.common.callbacks.Marker;
import com.elmerel.common.dialogs.WhatsNewDialog;
import com.elmerel.common.games.UiEnums;
import com.elmerel.common.modules.AppState;
import com.elmerel.common.modules.AnalyticsTracker;
import com.elmerel.common.modules.CancellableTimer;
import com.elmerel.common.modules.DeepLinkRouter;
import com.elmerel.common.modules.Navigator;
import com.elmerel.common.modules.SharedPrefsHelper;
import com.elmerel.common.modules.SplashAdProvider;
import com.elmerel.common.utilities.Utilities;
import com.facebook.applinks.AppLinkData;
import com.google.android.gms.analytics.GoogleAnalytics;

import java.util.Set;

public class SplashActivity extends FragmentActivity implements Marker
{	
	protected CancellableTimer backHandler;
	protected int splashTimeMillis,adCloseAfterMillis;
	protected Handler handler;
	protected boolean splashReady;
	protected String TAG = "SplashActivity";
	/**
	 * Deep link from the deferred app link fetch; when set, navigateNext runs it instead of
	 * opening home.
	 */
	Runnable pendingAction;
	boolean paused = false;
	private View loadingText;
	boolean openedFromPush = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		BritannicaAppliction.getInstance().logTiming("splash activity onCreate");
		super.onCreate(savedInstanceState);
		
		// Only a fresh launch as task root clears this flag; a recreation with saved state, or an
		// instance above other screens, leaves it as it is.
		if (isTaskRoot() && savedInstanceState==null) {
			AppState.bLoadStateFromCache = false;
		}
		
		handler = new Handler();
		
		if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("FirebaseNotificationUrl")) {
			String url = getIntent().getExtras().getString("FirebaseNotificationUrl");
			Log.d(TAG, "Firebase notification url: " + url);
			openedFromPush = true;
			// A routed or web link returns early, so nothing after this, the splash layout
			// included, runs.
			if (handleDeepLink(url, "FirebaseNotification")) return;
		} else if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
			Uri data = getIntent().getData();
			
			// Non-null for an inbound app link; its target_url query parameter is then dropped
			// before routing.
			if (bolts.AppLinks.getTargetUrlFromInboundIntent(this, getIntent())!= null){
				Log.i(TAG, "facebook uri: " + data.toString());
				data = stripQueryParameter(data, "target_url");
			}
			
			String url = data.toString();
			Log.d(TAG, "view url: " + url);
			if (handleDeepLink(url, null)) return;
		}
		
		// Unhandled links and launches above other screens close here, leaving the screen below in
		// front.
		if (!isTaskRoot()) {
			finish();
			return;
		}
		
		BritannicaAppliction.getInstance().logTiming("splash activity onCreate after prepareAd");

		BritannicaAppliction.getInstance().setCurrentActivity(this);
		Log.i(getClass().getSimpleName(), "onCreate");
		
		Utilities.updateLanguage(this);
		BritannicaAppliction.getInstance().logTiming("splash activity onCreate after set localization");
		initSplashActions();
		BritannicaAppliction.getInstance().logTiming("splash activity onCreate initSplashActions");
	}
	
	private boolean handleDeepLink(String url, String event) {
		// route gets a callback that finishes this activity 100 ms after the router calls it; a
		// true result means the router took the link.
		DeepLinkRouter router = new DeepLinkRouter(this);
		if (router.route(this, url, event, new Runnable() {
			@Override
			public void run() {
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						finish();
					}
				}, 100);
			}
		})) {
			return true;
		}
		// A link the router refused but that is a web address opens outside the app through
		// ACTION_VIEW; anything else returns false so onCreate goes on.
		if (url.startsWith("http://") || url.startsWith("https://")) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			finish();
			return true;
		}
		return false;
	}
	
	/**
	 * Rebuilds the query without one name: a=1&target_url=x&b=2 becomes a=1&b=2. Each kept name is
	 * appended once with getQueryParameter's first value, so a=1&a=2 becomes a=1.
	 */
	private Uri stripQueryParameter(Uri uri, String param) {
		Set<String> names = uri.getQueryParameterNames();
		Uri.Builder builder = uri.buildUpon().clearQuery();
	    for(String name : names) {
	        if (!name.equals(param)) {
	        	builder.appendQueryParameter(name, uri.getQueryParameter(name));
	        }
	    }
	    return builder.build();
	}



	private void initSplashActions() {
		BritannicaAppliction.getInstance().logTiming("splash activity initSplashActions before set layout");
        setContentView(R.layout.splashscreen);
	
		BritannicaAppliction.getInstance().logTiming("splash activity initSplashActions after set layout");
        
        loadingText = findViewById(R.id.splash_loading_text);
        loadingText.setVisibility(View.INVISIBLE);
        // The same delay drives the loading text, the timed close and the ad delay.
        splashTimeMillis = BritannicaAppliction.getInstance().serverSettings.Config_SplashScreen_SplashTimeMiliSec;
        showLoadingTextAfter(splashTimeMillis);
        // From here on, back press finishes the activity.
        splashReady = true;
		adCloseAfterMillis = BritannicaAppliction.getInstance().serverSettings.Config_Ads_Interstital_AlwaysCloseAfterXMiliSec;

		// A push launch skips the ad and the deferred link fetch and only waits out the splash
		// time.
		if (!openedFromPush) {
			SplashAdProvider.getInstance(this).scheduleLoad();
			AppLinkData.fetchDeferredAppLinkData(this,
					new AppLinkData.CompletionHandler() {
						@Override
						public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
							if (appLinkData != null) {
								Log.i(TAG, "app link data ref: " + appLinkData.getRef());
								Log.i(TAG, "app link data target: " + appLinkData.getTargetUri().toString());
								// Deep link target carried in the app link arguments; null means
								// no pending action is set.
								final String nativeUrl = appLinkData.getArgumentBundle().getString("com.facebook.platform.APPLINK_NATIVE_URL");
								Log.i(TAG, "app link native url: " + nativeUrl);
								if (nativeUrl != null) pendingAction = new Runnable() {
									@Override
									public void run() {
										if (!handleDeepLink(nativeUrl, "FacebookDeepLink")) {
											Navigator.navigateTo(UiEnums.ActivityTarget.HomeActivity, SplashActivity.this);
											finish();
										}
									}
								};
								
							}
							// Runs after pendingAction is settled, so whichever way the splash
							// ends, navigateNext sees it.
							if(canShowSplash()){        	 
					        	try {
					        		loadSplashAd();
					        		Utilities.saveUsageTime();
								} catch (Exception e) {
									e.printStackTrace();
									closeSplashScreen();
								}
					        } else {
					        	closeSplashScreen();
					        }

						}
					});
		} else {
			closeSplashScreen();
		}
    }
	
	protected  boolean canShowSplash() {
		// Defaults to 1 when unset. Example: counter 6 with a setting of 3 gives 6 % 3 == 0, so
		// the ad may show; counter 7 gives 1 and blocks it.
		int appLoadsCounter = SharedPrefsHelper.getInt("PREF_APP_LOAD_COUNTER_KEY", 1);
		Log.d("canShowSplash","app_loads_counter "+appLoadsCounter);
		int showSplashAfterXAppLoads = BritannicaAppliction.getInstance().serverSettings.Config_Ads_Interstital_OnAppStart_ShowAfterXAppStarts; 
		Log.d("canShowSplash","show_splash_after_x_loads "+showSplashAfterXAppLoads);
		long currentTimeInMillis = System.currentTimeMillis();
		Log.d("canShowSplash","currentTime "+currentTimeInMillis);
		long prevUsageTimeInMillis = SharedPrefsHelper.getLong("PREF_PREVIOUS_USAGE_TIME", 0L);
		Log.d("canShowSplash","prevUsageTime "+prevUsageTimeInMillis);
		// Minutes from server settings turned into milliseconds: 5 minutes gives 5 * 60 * 1000 =
		// 300000.
		long minIntervalTimeToShowAd = ((BritannicaAppliction.getInstance().serverSettings.Config_Ad_Interstital_X_Minute_In_Background)*60)*1000;
		Log.d("canShowSplash","minIntervalTimeToShowAd "+minIntervalTimeToShowAd);
		Log.d("canShowSplash","_OpenWithFireBaseNotification "+openedFromPush);
		boolean shouldShowAds = Utilities.shouldShowAds();
		Log.d("canShowSplash","shouldShowAds "+shouldShowAds);
		// True when the stored version code is below the installed one, which also blocks the ad.
		boolean showVersionStartAd = SharedPrefsHelper.getInt(WhatsNewDialog.versionPrefKey, 0) < Utilities.getVersionCode(this);
		Log.d("canShowSplash","new version "+showVersionStartAd);
		long usageDuration = currentTimeInMillis - prevUsageTimeInMillis;
		// The cooldown event is sent whenever the gap is too short, even if other checks would
		// also block the ad.
		if(usageDuration<=minIntervalTimeToShowAd){
			AnalyticsTracker.sendEvent("Measurments", "SplashNotShownDueToCooldown");
		}
		// A setting of 0 or less turns the ad off and keeps the modulo from dividing by zero.
		boolean rtn = shouldShowAds && showSplashAfterXAppLoads > 0 && appLoadsCounter % showSplashAfterXAppLoads == 0
					  && (usageDuration > minIntervalTimeToShowAd) && !openedFromPush && !showVersionStartAd;
		Log.d("canShowSplash","rtn "+rtn);
		return rtn;
	}
	
	protected void closeSplashScreen() {
		// Waits splashTimeMillis, then navigates; navigated stops a second navigation from the ad
		// or from back.
		handler.postDelayed(new Runnable() {
            @Override
            public void run() {
            	navigateNext();
            }
        }, splashTimeMillis);
		
	}
	protected boolean navigated = false;
	
	protected void loadSplashAd() {
		Log.d("SplashActivity","loadSplashAd1");
		 // The runnable is invoked directly, so the ad request is made on the calling thread right
		 // away.
		 new Runnable(){
					@Override
					public void run() {
						Log.d("SplashActivity","loadSplashAd2");
						// adListener then receives onAdFinished, which navigates on.
						SplashAdProvider.getInstance(SplashActivity.this).showSplashAdDelayed(adListener, splashTimeMillis);
					}
		}.run();
	}
	
	SplashAdProvider.SplashAdListener adListener = new SplashAdProvider.SplashAdListener(){

		@Override
		public boolean isActivityPaused() {
			return paused;
		}
		@Override
		public void onAdShown() {
		}
		@Override
		public void onAdFinished(SplashAdProvider.AdState state) {
			new Runnable() {
	            @Override
	            public void run() {
	            	if (SplashActivity.this != null) {
	            		navigateNext();
	            	}
	            }
	        }.run();       	
		}		
	};	
	
	private void navigateNext() {
		// The first caller wins; later calls from the timer, the ad or back do nothing.
		if (!navigated) {
			navigated = true;
			if (pendingAction == null) {
				Navigator.navigateTo(UiEnums.ActivityTarget.HomeActivity, this);
				finish();
			} else {
				
				// The pending action opens the link or, failing that, home, and finishes the
				// activity itself.
				pendingAction.run();
				
			}
		}
	}
    
    private void showLoadingTextAfter(int timeMillis) {
    	// Reveals the loading text once the delay passes; nothing cancels this post.
    	new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
            	loadingText.setVisibility(View.VISIBLE);
            }
        }, timeMillis);
	}
	
	@Override
    protected void onResume()
    {
            super.onResume();
            SplashAdProvider.getInstance(this).resume();
            paused = false;
            BritannicaAppliction.getInstance().logTiming("splash activity onResume");
            //cancel timer of activity transition
            Utilities.stopActivityTransitionTimer();
            BritannicaAppliction.getInstance().logTiming("splash activity onResume after stopActivityTransitionTimer ");
            getResources().getString(R.string.applicationId);
    }
	
	@Override
	protected void onPause()
	{
		super.onPause();
		SplashAdProvider.getInstance(this).onDestroy();
		paused = true;
		//start timer of activity transition
		Utilities.startActivityTransitionTimer();
	}		
		
	@Override
   public void onBackPressed()
   {
		if (backHandler != null) {
			backHandler.cancel();
			navigateNext();
		}
		// Before splashReady is set, back press does nothing. After it, back leaves the app, and
		// navigated keeps the timed close and the ad from opening home afterwards.
		if(splashReady){
			navigated = true;
			finish();
		}
		
           
   }
	
	@Override 
	protected void onStart() {
		super.onStart();
		BritannicaAppliction.getInstance().logTiming("splash activity onStart");
		BritannicaAppliction.getInstance().logTiming("splash activity onStart after setUsageTime");
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
		BritannicaAppliction.getInstance().logTiming("splash activity onStart after reportActivityStart");
	}
	
	@Override 
	protected void onStop() {
   		super.onStop();
	}
       
	@Override
	protected void onDestroy(){
		super.onDestroy();
		// A destroyed splash navigates no more: after a rotation its new instance does.
		navigated = true;
		SplashAdProvider.getInstance(this).pause();
	}
}

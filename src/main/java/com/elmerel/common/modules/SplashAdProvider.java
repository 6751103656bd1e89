/*
 * Loads and shows a full-screen interstitial ad, one provider per activity, with up to three
 * attempts per round, load timeouts and reuse of a recently loaded ad. Loads run through
 * postDelayed on the main looper. A show request runs on a LooperPoster queue, where it waits on
 * adLock until any earlier show has finished. It then waits on a per-request ConditionVariable
 * until a load result or a timeout opens it. Finally it posts back to the main looper to show the
 * ad or report why not. finishAd clears the ad, tells the SplashAdListener and reopens adLock for
 * the next request.
 */
package com.elmerel.common.modules;

import android.app.Activity;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.elmerel.common.application.BritannicaAppliction;
import com.elmerel.common.utilities.AdsManager;
import com.elmerel.common.utilities.ImmediateHandler;
import com.elmerel.common.utilities.Utilities;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;
import java.util.Timer;
import java.util.TimerTask;

public class SplashAdProvider implements Observer {

    public enum AdState {
        Success,
        Failed,
        FailedDueToActivityPause,
        ShouldNotShowAds
    }

    private static String TAG = "SplashAdProvider";
    /**
     * One provider per activity, created by getInstance and removed again in pause.
     */
    private static HashMap<Activity, SplashAdProvider> activityInstances;
    /**
     * Attempt number within the current load round; it runs from 1 to 3 and is reset on success,
     * on a result other than Failed, or when a new round starts.
     */
    private int loadAttempts;
    private Activity activity;
    private PublisherInterstitialAd interstitialAd;
    private AdState adState;
    private SplashAdListener listener;
    private InterstitialAdListener adListener;
    private boolean paused;
    private boolean loading;
    private LooperPoster taskQueue;
    /**
     * Open when no show is in progress; a show closes it after its load step and finishAd opens
     * it, so show requests run one after another.
     */
    private ConditionVariable adLock;
    /**
     * Time of the last successful load; loadAd compares it with the cache window to decide whether
     * the current ad can be reused.
     */
    private long loadedTime;
    ImmediateHandler mainHandler;
    private int closeAfterMillis;
    /**
     * Makes the first loadAd wait one second before running; later loads are posted with no delay.
     */
    private boolean firstLoad;

    /**
     * Adds this provider as a listener of RemoveAdsPurchaseManager; unlike the activity
     * constructor, it sets no activity.
     */
    private SplashAdProvider() {
        loadAttempts = 0;
        loadedTime = 0;
        taskQueue = new LooperPoster(false);
        adLock = new ConditionVariable(true);
        mainHandler = new ImmediateHandler(Looper.getMainLooper());
        closeAfterMillis = BritannicaAppliction.getInstance().serverSettings.Config_Ads_Interstital_AlwaysCloseAfterXMiliSec;
        firstLoad = true;
        RemoveAdsPurchaseManager.getInstance().addListener(this);
    }

    /**
     * Used by getInstance; it does not register with RemoveAdsPurchaseManager.
     */
    private SplashAdProvider(Activity activity) {
        loadAttempts = 0;
        loadedTime = 0;
        taskQueue = new LooperPoster(false);
        adLock = new ConditionVariable(true);
        mainHandler = new ImmediateHandler(Looper.getMainLooper());
        closeAfterMillis = BritannicaAppliction.getInstance().serverSettings.Config_Ads_Interstital_AlwaysCloseAfterXMiliSec;
        firstLoad = true;
        this.activity = activity;
    }


    @Override
    public void update(Observable observable, Object data) {
        // data must be a NoAdsSettings.NoAdsEvent; when it says ads are allowed, a load without a
        // waiting lock is started.
        NoAdsSettings.NoAdsEvent event = (NoAdsSettings.NoAdsEvent) data;
        boolean noAds = event.noAds;
        if (!noAds) {
            scheduleLoad();
        }
    }

    public static synchronized SplashAdProvider getInstance(Activity activity) {
        if (activityInstances == null) {
            activityInstances = new HashMap<>();
        }
        
        // HashMap keys use Activity's equals and hashCode, so each activity object gets its own
        // provider until pause removes it.
        if (activityInstances.get(activity) == null) {
            activityInstances.put(activity, new SplashAdProvider(activity));
        }

        return activityInstances.get(activity);
    }

    public void scheduleLoad(){
        // new Handler() binds to the calling thread's looper, so the caller's thread needs one;
        // the posted load has no lock, so no show request waits on it.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                loadAd(null);
            }
        });
    }

    public void showSplashAd(final SplashAdListener listener) {
        showSplashAdDelayed(listener, 0);
    }

    public void showSplashAdDelayed(final SplashAdListener listener, long delay) {

        Log.d(TAG, "showSplashAd0");

        // Start time for the minimum delay; time spent waiting for the load counts toward it.
        final long start = System.currentTimeMillis();

        taskQueue.post(new Runnable() {
            @Override
            public void run() {
                // Waits until any earlier show has reached finishAd and reopened the lock.
                adLock.block();
                Log.d(TAG, "showSplashAd1");
                // Opened by onLoadResult, by loadAd when a cached ad is reused, or by the timeout
                // below; the queue thread blocks on it until then.
                final ConditionVariable variable = new ConditionVariable(false);
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // After Stop_asking_for_interstitial_after_x_seconds_timeout seconds, this
                        // checks on the main looper whether a result has arrived; block(1) waits
                        // at most 1 ms, and if the variable is still closed the request is marked
                        // Failed and released.
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!variable.block(1)) {
                                    adState = AdState.Failed;
                                    variable.open();
                                    Log.d(TAG, "Timeout loading ad");
                                }
                            }
                        }, 0);
                    }
                }, BritannicaAppliction.getInstance().serverSettings.Stop_asking_for_interstitial_after_x_seconds_timeout * 1000);
                loadAd(variable);
                variable.block();
                timer.cancel();
                // Closed again so the next show waits until this one finishes.
                adLock.close();

                long end = System.currentTimeMillis();
                long elapsed = end - start;
                // Remaining part of the requested delay, e.g. a 3000 ms delay with 1200 ms spent
                // loading gives 1800; if loading took longer than the delay, it is 0.
                long wait = (elapsed > delay) ? 0 : delay - elapsed;

                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.d(TAG, "showSplashAd2");

                        // finishAd and onAdOpened read this field; isActivityPaused is checked
                        // now, at show time, not when the request was made.
                        SplashAdProvider.this.listener = listener;

                        boolean paused = SplashAdProvider.this.listener.isActivityPaused();
                        boolean adReady = isAdReady();

                        // Checks run in order and the first match ends the request; when the ad is
                        // not ready, the state left by the load, such as Failed after a timeout,
                        // is reported.
                        if (paused) {
                            finishAd(AdState.FailedDueToActivityPause);
                        } else if (!Utilities.shouldShowAds()) {
                            finishAd(AdState.ShouldNotShowAds);
                        } else if (!adReady) {
                            finishAd(adState);
                        } else if (interstitialAd == null) {
                            finishAd(AdState.Failed);
                        } else if (!interstitialAd.isLoaded()) {
                            finishAd(AdState.Failed);
                        } else {
                            interstitialAd.show();
                            scheduleAutoClose(adListener);
                            // Stores 1 under the translation-count key each time an ad is shown.
                            SharedPrefsHelper.putInt(com.elmerel.common.games.AppConfig.numOfTranslationForAdPrefKey, 1);
                        }
                    }
                }, wait);
            }
        });
    }

    /**
     * If onAdOpened has not fired within 10 seconds of show, the request ends as Failed so the
     * caller is not left waiting.
     */
    private void scheduleAutoClose(final InterstitialAdListener interstitial) {
        // make sure we don't need to close this ad
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!interstitial.opened) {
                    Log.d(TAG, "runAutoCloseAds");
                    finishAd(AdState.Failed);
                }
            }
        }, 10000);
    }

    private void finishAd(final AdState state) {

        postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "onAdClosed2");

                // A pause keeps an existing ad so a later request can show it; every other result
                // drops the ad and its listener, which forces a fresh load next time.
                if (state != AdState.FailedDueToActivityPause || interstitialAd == null) {
                    interstitialAd = null;
                    adListener = null;
                }

                Utilities.stopBackgroundTimer();

                Log.d(TAG, "onAdClosed3");

                if(listener != null) {

                    // The listener hears the result 500 ms later through a Handler on the thread
                    // running this step, after which adLock below is already open.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            listener.onAdFinished(state);
                        }
                    },500);
                }

                Log.d(TAG, state.name());
                adLock.open();
            }
        }, 0);
    }

    /**
     * Records the load result and decides between retrying and releasing the waiting show request.
     */
    private void onLoadResult(AdState state, ConditionVariable variable, String details) {

        adState = state;

        if (adState != AdState.Success) {

            interstitialAd = null;
            adListener = null;

            if (adState == AdState.Failed) {

                if (details != null) {
                    Log.d(TAG, "Fail to load: " + details + " attempt: " + String.valueOf(loadAttempts));
                    if (adState == AdState.Failed) {
                        AnalyticsTracker.sendEvent(new AnalyticsTracker.EventBuilder().setCategory("Exception").setAction("Failed to load interstitial ad").setLabel(details).addDimension(new AnalyticsTracker.Dimension(3, String.valueOf(loadAttempts))));
                    }
                }

                // Failed loads retry with the same lock until three attempts are used: after
                // attempts 1 and 2 it loads again, and after attempt 3 it opens the lock so the
                // show sees Failed.
                if (loadAttempts < 3) { // try again X times
                    loadAd(variable);
                } else if (variable != null) {
                    variable.open();
                }
            } else {
                // Results other than Success and Failed, such as ShouldNotShowAds, end the round
                // without a retry.
                loadAttempts = 0;

                if (variable != null) {
                    variable.open();
                }
            }
        } else {
            Log.d(TAG, "success to load. attempt: " + String.valueOf(loadAttempts));

            AnalyticsTracker.sendEvent(new AnalyticsTracker.EventBuilder().setCategory("Measurments").setAction("Successful interstitial loaded").addDimension(new AnalyticsTracker.Dimension(3, String.valueOf(loadAttempts))));
            loadAttempts = 0;

            if (variable != null) {
                variable.open();
            }
        }
    }

    private boolean isAdReady() {
        return adState == AdState.Success;
    }

    /**
     * The order of checks matters: ads-off first, then reuse of a recent ad, then joining a load
     * already running, and only then a new request.
     */
    private void loadAd(final ConditionVariable lock) {
        postDelayed(new Runnable() {
            @Override
            public void run() {

                if (!Utilities.shouldShowAds()) {
                    onLoadResult(AdState.ShouldNotShowAds, lock, "ads removed");
                    return;
                }

                // The cache window is Config_minutes_to_cache_ad minutes, e.g. 5 gives 300000 ms
                // since loadedTime.
                if (interstitialAd != null && ((System.currentTimeMillis() - loadedTime) < (BritannicaAppliction.getInstance().serverSettings.Config_minutes_to_cache_ad * 60000L))) {
                    // If that ad's load is still pending, the waiter's lock goes to its listener
                    // so the result opens it; otherwise the lock opens at once and the show uses
                    // the cached ad.
                    if (adListener != null && !adListener.loaded && lock != null) {
                        adListener.setLock(lock);
                    } else if (lock != null) {
                        lock.open();
                    }
                    return;
                }

                // A load is already running: the lock is attached to its listener instead of
                // starting a second request.
                if (loading) {
                    if (lock != null && adListener != null) {
                        adListener.setLock(lock);
                    }
                    return;
                }

                loading = true;

                AdsManager.initialize();

                if (paused) {
                    return;
                }

                // A new round after three attempts restarts the count, so loadAttempts becomes 1
                // below.
                if (loadAttempts >= 3) { // try again X times
                    loadAttempts = 0;
                }

                loadAttempts++;

                Log.d(TAG, "newLoad attempt: " + String.valueOf(loadAttempts));

                try {
                    adListener = new InterstitialAdListener(lock);
                    interstitialAd = new PublisherInterstitialAd(activity);
                    interstitialAd.setAdUnitId(BritannicaAppliction.getInstance().serverSettings.Config_interstital_dfp);
                    interstitialAd.setAdListener(adListener);
                    interstitialAd.loadAd(new PublisherAdRequest.Builder().build());


                    // Keeps this request's listener so the timeout acts on it even if adListener
                    // is replaced by a later load.
                    final InterstitialAdListener current = adListener;

                    // The timeout is closeAfterMillis when a show waits on the load and twice that
                    // when none does; current.lock is read at timeout because setLock may have
                    // replaced it.
                    postDelayed(new Runnable() {
                                     @Override
                                     public void run() {
                                         if (current != null) {
                                             current.timedOut = true;
                                             if (!current.loaded) {
                                                 loading = false;
                                                 onLoadResult(AdState.Failed, current.lock, "time out");
                                             }
                                         }
                                     }
                                 }, lock == null ? closeAfterMillis * 2 : closeAfterMillis);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, firstLoad ? 1000 : 0);

        // Set after posting, so only the first call on each provider gets the one-second delay.
        firstLoad = false;
    }

    public void postDelayed(Runnable r, long delay) {
        mainHandler.runOrPost(r, delay);
    }

    private static synchronized void removeInstance(Activity activity) {
        activityInstances.remove(activity);
    }

    /**
     * Removes the provider from the map, so the next getInstance for this activity builds a new
     * one; while paused, loadAd returns before creating a request.
     */
    public void pause() {
        paused = true;
        removeInstance(activity);
    }

    public void resume() {
        paused = false;
    }

    public void onDestroy() {
    }

    public interface SplashAdListener {
        void onAdShown();
        void onAdFinished(AdState state);
        boolean isActivityPaused();
    }

    /**
     * Callbacks for one ad request; loaded is set on success and on failure, and timedOut makes
     * later callbacks return early.
     */
    private class InterstitialAdListener extends AdListener {

        private ConditionVariable lock;
        private boolean opened = false;
        boolean loaded;
        boolean timedOut;

        InterstitialAdListener(ConditionVariable lock) {
            this.lock = lock;
        }

        /**
         * Lets a later waiter take over from a load already running; only the lock set last is
         * opened.
         */
        private void setLock(ConditionVariable lock) {
            this.lock = lock;
        }

        @Override
        public void onAdLoaded() {
            Log.d(TAG, "onAdLoaded1");
            // loading is cleared even after a timeout, so a later loadAd can start a new request.
            loading = false;
            if (timedOut) {
                return;
            }
            if (interstitialAd == null) {
                return;
            }

            // Checks the ad object again before reporting Success; if it is not loaded, the result
            // counts as a failed attempt.
            if (!interstitialAd.isLoaded()) {
                Log.d(TAG, "onAdNotLoaded");
                onLoadResult(AdState.Failed, lock, null);
                return;
            }

            loaded = true;
            loadedTime = System.currentTimeMillis();

            Log.d(TAG, "onAdLoaded2");

            onLoadResult(AdState.Success, lock, null);
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            if (timedOut) {
                return;
            }

            // Marks the request as settled, so loadAd will not hand a lock to it.
            loaded = true;
            loading = false;
            Log.d(TAG, "onAdFailedToLoad");

            String errorLabel = "onAdFailedToLoad ([" + errorCode + "][" + BritannicaAppliction.getInstance().serverSettings.Config_Ads_Interstital_Include_Facebook_Ads_GoogleSDK_DFPTag + "])";
            AnalyticsTracker.sendEvent("Exception", AnalyticsTracker.UiActions.interstitialAdRequestFailedToLoad, errorLabel);

            Log.d(TAG, errorLabel);

            onLoadResult(AdState.Failed, lock, "error code: " + errorCode);
        }

        @Override
        public void onAdOpened() {
            // Read by scheduleAutoClose; once this is true, the auto-close no longer ends the
            // request.
            opened = true;
            if (listener != null) {
                listener.onAdShown();
            }
        }

        @Override
        public void onAdClicked() {
        }

        /**
         * Closing the shown ad ends the request as Success, which also reopens adLock.
         */
        @Override
        public void onAdClosed() {
            Log.d(TAG, "onAdClosed1");
            finishAd(AdState.Success);
        }
    }

}

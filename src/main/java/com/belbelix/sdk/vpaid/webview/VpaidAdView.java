/*
 * Hosts a VPAID creative as a view that owns the VpaidPlayer and its web view, the JavaScript
 * bridge, the event tracker wrapper, a spinner, and visibility and activity tracking. Attaching to
 * a window wires these together and calls prepare. The player's state changes then come back to
 * onStateChange, which calls initAd at state 2 and startAd at state 4 and reports error,
 * completion or close to the VideoAdPlayerViewListener. Visibility changes and activity pause and
 * resume map to pauseAd and resumeAd, and detaching tears everything down through clear.
 */
package com.belbelix.sdk.vpaid.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.belbelix.sdk.mediation.HierarchyVisibilityChecker;
import com.belbelix.sdk.mediation.ViewVisibilityTracker;
import com.belbelix.sdk.mediation.VisibilityChecker;
import com.belbelix.sdk.mediation.VisibilityOptions;
import com.belbelix.sdk.utils.ContextUtils;
import com.belbelix.sdk.vast.VideoAdPlayerViewListener;
import com.belbelix.sdk.vast.domain.VastModel;
import com.belbelix.sdk.vast.player.VideoPlayerViewProxy;
import com.belbelix.sdk.vast.player.tracking.EventTracker;
import com.belbelix.sdk.vast.util.VASTLog;
import com.belbelix.sdk.vpaid.AdAttributes;
import com.belbelix.sdk.vpaid.VpaidEventTrackerWrapper;
import com.belbelix.sdk.vpaid.VpaidJavascriptInterface;
import com.belbelix.sdk.vpaid.listeners.PlayerStateListener;
import com.belbelix.sdk.vpaid.listeners.ViewModeChangeListener;
import com.belbelix.sdk.vpaid.player.VpaidPlayer;
import com.belbelix.sdk.vpaid.webview.callbacks.PlaybackControl;

@SuppressLint("ViewConstructor")
public class VpaidAdView extends FrameLayout implements ViewVisibilityTracker.Listener,
        VideoPlayerViewProxy<VideoAdPlayerViewListener>, PlaybackControl, PlayerStateListener, ViewModeChangeListener {

    private static final VisibilityChecker visibilityChecker = new HierarchyVisibilityChecker();

    private static final VisibilityOptions visibilityOptions = new VisibilityOptions(50);


    private VideoAdPlayerViewListener viewListener;

    private VpaidActivityCallbacks activityCallbacks;

    private ViewVisibilityTracker viewVisibilityTracker;

    private String viewMode;

    private ProgressBar progressBar;

    private VpaidPlayer vpaidPlayer;

    protected VastModel vastModel;

    private VpaidJavascriptInterface vpaidJavascriptInterface;

    private VpaidEventTrackerWrapper vpaidEventTrackerWrapper;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Every size change is forwarded, but the player passes it on only in states its validator
        // allows for control.
        vpaidPlayer.resizeAd(w, h, viewMode);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        registerActivityCallbacks();

        vpaidEventTrackerWrapper.subscribe(vpaidJavascriptInterface);

        // Without access to the root's ViewTreeObserver no tracker is made; the listener gets
        // onError and the player is never prepared.
        viewVisibilityTracker = ViewVisibilityTracker.from(this,
                visibilityOptions,
                visibilityChecker);
        if (viewVisibilityTracker == null) {
            if (viewListener != null) {
                viewListener.onError();
            }
            VASTLog.w("Couldn't play ad. Player View has no access to root's ViewTreeObserver");
            return;
        }

        viewVisibilityTracker.setListener(this);
        // The state listener is set before prepare so the first state change, made inside prepare,
        // reaches onStateChange.
        vpaidPlayer.setPlayerStateListener(this);
        vpaidPlayer.setContentView(this);
        vpaidPlayer.prepare(vpaidJavascriptInterface);

        final FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        // The spinner is added after the web view, so FrameLayout draws it on top; the parent
        // check stops a reattach from adding it twice.
        if (progressBar.getParent() == null) {
            addView(progressBar, layoutParams);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        clear();
    }

    @Override
    public void clear() {
        // Release order: visibility tracker, lifecycle callbacks, bridge, then player, whose
        // destroy drops this view as state listener before its final state.
        releaseVisibilityTracker();
        unregisterActivityCallbacks();
        vpaidJavascriptInterface.clear();
        vpaidPlayer.destroy();
    }

    @Override
    public void setListener(VideoAdPlayerViewListener videoAdPlayerViewListener) {
        viewListener = videoAdPlayerViewListener;
    }

    private void registerActivityCallbacks() {
        // Activity pause and resume are tied to playback only when both the callbacks object and
        // an activity behind the context exist.
        if (activityCallbacks == null) {
            return;
        }
        final Activity activity = ContextUtils.getActivity(getContext());
        if (activity != null) {
            activityCallbacks.setPlaybackControl(this);
            activity.getApplication().registerActivityLifecycleCallbacks(activityCallbacks);
        }
    }

    private void unregisterActivityCallbacks() {
        if (activityCallbacks == null) {
            return;
        }
        final Activity activity = ContextUtils.getActivity(getContext());
        if (activity != null) {
            activityCallbacks.setPlaybackControl(null);
            activity.getApplication().unregisterActivityLifecycleCallbacks(activityCallbacks);
        }
    }

    private void releaseVisibilityTracker() {
        if (viewVisibilityTracker != null) {
            // Nulling the field makes a repeated call a no-op and lets resumePlayback and
            // pausePlayback skip the tracker.
            viewVisibilityTracker.destroy();
            viewVisibilityTracker.setListener(null);
            viewVisibilityTracker = null;
        }
    }

    @Override
    public void onViewVisible(View view) {
        // Before the ad reaches a state the validator allows for control, the player drops these
        // resume and pause calls.
        vpaidPlayer.resumeAd();
    }

    @Override
    public void onViewInvisible(View view) {
        vpaidPlayer.pauseAd();
    }

    @Override
    public void onStateChange(int state) {
        switch (state) {
            case -1:
                if (viewListener != null) {
                    viewListener.onError();
                }
                break;
            case 2:
                // adParameters is null when the model has no media model or no ad parameters;
                // otherwise their JavaScript form goes into the attributes.
                final String adParameters = vastModel.mediaModel != null && vastModel.mediaModel.adParameters != null
                        ? vastModel.mediaModel.adParameters.toJavaScript() : null;
                // Uses the view's current width, height and view mode at the moment state 2
                // arrives.
                vpaidPlayer.initAd(new AdAttributes(getWidth(), getHeight(), viewMode, 720,
                        adParameters, "{ slot: document.getElementById('avosdk-slot'), videoSlot: document.getElementById('avosdk-videoslot'), videoSlotCanAutoPlay: true }"));
                break;
            case 4:
                vpaidPlayer.startAd();
                // make sure that spinner will disappear
                post(new Runnable() {
                    @Override
                    public void run() {
                        // Posting makes the hide run on the UI thread, whichever thread delivered
                        // the state.
                        progressBar.setVisibility(View.GONE);
                    }
                });
                break;
            case 9:
                if (viewListener != null) {
                    viewListener.onCompleted();
                }
                break;
            // Skip (8) and stop or user close (7) both report onClosed; states not listed here are
            // ignored.
            case 8:
            case 7:
                if (viewListener != null) {
                    viewListener.onClosed();
                }
                break;
        }
    }

    @Override
    public void onViewModeChange(String newViewMode) {
        //not implemented
    }

    @Override
    public void resumePlayback() {
        // Called from the activity callbacks; besides the ad, the visibility tracker is resumed
        // here and stopped in pausePlayback.
        vpaidPlayer.resumeAd();
        if (viewVisibilityTracker != null) {
            viewVisibilityTracker.resume();
        }
    }

    @Override
    public void pausePlayback() {
        vpaidPlayer.pauseAd();
        if (viewVisibilityTracker != null) {
            viewVisibilityTracker.stop();
        }
    }

    @Override
    public ViewGroup getPlayerView() {
        return this;
    }

    protected VpaidAdView() {
        super(null);
    }

    /**
     * Plays the VPAID creative of the model's media file; its events go to the tracker.
     */
    public VpaidAdView(Context context, VastModel vastModel, EventTracker tracker) {
        super(context);
        this.vastModel = vastModel;
        // View mode starts as "normal", and nothing in this class changes it, since
        // onViewModeChange ignores updates.
        viewMode = "normal";
        progressBar = new ProgressBar(context);
        vpaidJavascriptInterface = new VpaidJavascriptInterface();
        vpaidEventTrackerWrapper = new VpaidEventTrackerWrapper(tracker);
        // The model must carry a media model: its media URL builds the wrapper page, and its
        // click-through URL becomes the player's fallback click target.
        vpaidPlayer = new VpaidPlayer(new VpaidWebView(context),
                VpaidWrapperPage.forCreative(vastModel.mediaModel.mediaUrl),
                vastModel.mediaModel.videoClickThroughUrl);
        // The activity may be null when the context has none; registerActivityCallbacks then skips
        // registration.
        activityCallbacks = new VpaidActivityCallbacks(ContextUtils.getActivity(context));
    }
}

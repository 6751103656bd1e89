/*
 * Drives one VPAID creative inside a VpaidWebView and tracks its progress as an int state. prepare
 * loads the wrapper HTML, the page-finished callback starts the wrapper, and wrapper ready
 * triggers the handshake. After that, each bridge event moves the state, and setState forwards the
 * change to the PlayerStateListener. That listener drives the next step by calling initAd and
 * startAd. Each public ad command first asks VpaidPlayerStateValidator whether the current state
 * allows it. Request timeouts and creative errors both end in state -1.
 */
package com.belbelix.sdk.vpaid.player;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.belbelix.sdk.vast.util.VASTLog;
import com.belbelix.sdk.vpaid.AdAttributes;
import com.belbelix.sdk.vpaid.VpaidAd;
import com.belbelix.sdk.vpaid.VpaidJavascriptInterface;
import com.belbelix.sdk.vpaid.listeners.PlayerStateListener;
import com.belbelix.sdk.vpaid.listeners.VpaidAdStateChangeListener;
import com.belbelix.sdk.vpaid.listeners.VpaidBridgeCallbackListener;
import com.belbelix.sdk.vpaid.listeners.VpaidClickListener;
import com.belbelix.sdk.vpaid.listeners.VpaidErrorListener;
import com.belbelix.sdk.vpaid.listeners.VpaidExpandChangeListener;
import com.belbelix.sdk.vpaid.listeners.VpaidHandshakeResultListener;
import com.belbelix.sdk.vpaid.listeners.VpaidSkippableStateChangeListener;
import com.belbelix.sdk.vpaid.listeners.VpaidVideoPlaybackListener;
import com.belbelix.sdk.vpaid.webview.VpaidAdView;
import com.belbelix.sdk.vpaid.webview.VpaidWebView;
import com.belbelix.sdk.vpaid.webview.callbacks.PageFinishedListener;

public class VpaidPlayer implements VpaidAd, PageFinishedListener, VpaidAdStateChangeListener, VpaidBridgeCallbackListener,
        VpaidClickListener, VpaidErrorListener, VpaidExpandChangeListener, VpaidHandshakeResultListener,
        VpaidSkippableStateChangeListener, VpaidVideoPlaybackListener, TimeoutListener {

    private VpaidWebView webView;

    private VpaidPlayerStateValidator stateValidator;

    private String wrapperUrl;

    private String clickThroughUrl;

    private boolean skippable;

    private PlayerStateListener stateListener;

    /**
     * Starts at 0 and is written only through setState; volatile so a read on another thread sees
     * the newest write.
     */
    private volatile int state;

    /**
     * wrapperHtml is the page that hosts the creative; clickThroughUrl is opened when the creative
     * leaves the click to the player without a URL of its own.
     */
    public VpaidPlayer(VpaidWebView webView, String wrapperHtml, String clickThroughUrl) {
        this.webView = webView;
        this.wrapperUrl = wrapperHtml;
        this.clickThroughUrl = clickThroughUrl;
        this.stateValidator = new VpaidPlayerStateValidator();
    }

    /**
     * Does nothing for a null or empty url. NEW_TASK lets the start work from a context that is
     * not an activity. When no app handles the URI, the failure is logged rather than thrown.
     */
    private static void openExternalUrl(Context context, String url) {
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(Intent.ACTION_VIEW)
                    .setData(Uri.parse(url))
                    .addCategory(Intent.CATEGORY_BROWSABLE)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                VASTLog.e("Cannot open " + intent.toUri(0));
            }
        }
    }


    public void setPlayerStateListener(PlayerStateListener listener) {
        stateListener = listener;
    }

    /**
     * Proceeds only when the validator allows the current state. Settings and the bridge are set
     * up before loadHtml because addJavascriptInterface only affects pages loaded afterwards, and
     * the listeners must be in place before any callback. onPageFinished then continues the
     * sequence.
     */
    public void prepare(VpaidJavascriptInterface vpaidjavascriptInterface) {
        if (stateValidator.canPrepare(state)) {
            setState(1);
            webView.configureSettings();
            webView.attachBridge(vpaidjavascriptInterface);
            subscribeToInterface(vpaidjavascriptInterface);
            webView.setOnPageFinishedListener(this);
            webView.setTimeoutListener(this);
            webView.loadHtml(wrapperUrl);
        }
    }

    private void subscribeToInterface(VpaidJavascriptInterface vpaidjavascriptInterface) {
        vpaidjavascriptInterface.addBridgeCallbackListener(this);
        vpaidjavascriptInterface.addAdStateChangeListener(this);
        vpaidjavascriptInterface.addErrorListener(this);
        vpaidjavascriptInterface.addClickListener(this);
        vpaidjavascriptInterface.addVideoPlaybackListener(this);
        vpaidjavascriptInterface.addExpandChangeListener(this);
        vpaidjavascriptInterface.addSkippableStateChangeListener(this);
        vpaidjavascriptInterface.addHandshakeResultListener(this);
    }

    @Override
    public void onWrapperReady() {
        // Asks for handshake version 2.0; the web view also arms timer code 0, which the handshake
        // reply clears in the timeout controller.
        webView.getHandshakeVersion("2.0");
    }

    @Override
    public void onAdInited() {
        // not handling
    }

    @Override
    public void onAdLoaded() {
        setState(4);
    }

    @Override
    public void onAdStarted(long currentTime, long duration) {
        setState(5);
    }

    @Override
    public void onAdVideoFirstQuartile(long currentTime, long duration) {
        //not used
    }

    @Override
    public void onAdVideoMidpoint(long currentTime, long duration) {
        //not used
    }

    @Override
    public void onAdVideoThirdQuartile(long currentTime, long duration) {
        //not used
    }

    @Override
    public void onAdUserClose(long currentTime, long duration) {
        setState(7);
    }

    @Override
    public void onAdSkipped(long currentTime, long duration) {
        setState(8);
    }

    @Override
    public void onAdStopped(long currentTime, long duration) {
        // Stop is recorded as state 7, the same as user close, so the state listener cannot tell
        // the two apart.
        setState(7);
    }

    @Override
    public void onAdLinearChange(boolean isLinear) {
        // A non-linear change leaves the state as it is.
        if (isLinear) {
            setState(10);
        }
    }

    @Override
    public void onAdExpandedChange(boolean isExpanded) {
        //not used
    }

    @Override
    public void onAdSkippableStateChange(boolean skippable) {
        this.skippable = skippable;
    }

    @Override
    public void onAdClickThrough(String url, String id, boolean playerHandles, long currentTime, long duration) {
        // When the creative handles the click itself, nothing happens here. Otherwise the
        // creative's url comes first, then the url given to the constructor; with neither, only a
        // log line is written.
        if (playerHandles) {
            if (!TextUtils.isEmpty(url)) {
                openExternalUrl(webView.getContext(), url);
            } else if (!TextUtils.isEmpty(clickThroughUrl)) {
                openExternalUrl(webView.getContext(), clickThroughUrl);
            } else {
                VASTLog.e("VPAID Ad provides no url to handle");
            }
        }
    }

    @Override
    public void onAdVideoStart(long currentTime, long duration) {
        // This is the same state as onAdStarted. setState skips the repeat, so the listener hears
        // state 5 once when both events arrive.
        setState(5);
    }

    @Override
    public void onAdVideoComplete(long currentTime, long duration) {
        setState(9);
    }

    @Override
    public void initAd(AdAttributes adAttr) {
        // State 3 is recorded before the call, so a second initAd is checked by the validator
        // against the new state.
        if (stateValidator.canInitAd(state)) {
            setState(3);
            webView.initAd(adAttr);
        }
    }

    @Override
    public void startAd() {
        // Unlike initAd, no state is set here; state 5 comes only from the creative's started
        // events.
        if (stateValidator.canStartAd(state)) {
            webView.startAd();
        }
    }

    @Override
    public void stopAd() {
        if (stateValidator.canControlAd(state)) {
            webView.stopAd();
        }
    }

    @Override
    public void pauseAd() {
        if (stateValidator.canControlAd(state)) {
            webView.pauseAd();
        }
    }

    @Override
    public void resumeAd() {
        if (stateValidator.canControlAd(state)) {
            webView.resumeAd();
        }
    }

    @Override
    public void resizeAd(int w, int h, String viewMode) {
        if (stateValidator.canControlAd(state)) {
            webView.resizeAd(w, h, viewMode);
        }
    }

    @Override
    public void expandAd() {
        if (stateValidator.canControlAd(state)) {
            webView.expandAd();
        }
    }

    @Override
    public void collapseAd() {
        if (stateValidator.canControlAd(state)) {
            webView.collapseAd();
        }
    }

    @Override
    public void skipAd() {
        // Skipping also needs the creative to have reported itself skippable; skippable starts
        // false.
        if (stateValidator.canControlAd(state) && skippable) {
            webView.skipAd();
        }
    }

    @Override
    public void setAdVolume(float adVolume) {
        if (stateValidator.canControlAd(state)) {
            webView.setAdVolume(adVolume);
        }
    }

    @Override
    public void onAdError(String message) {
        VASTLog.e("VPAID error: " + message);
        // Every error, including each timeout routed through onTimeout, ends in state -1. A second
        // error while already at -1 is not reported again.
        setState(-1);
    }

    @Override
    public void onPageFinished() {
        // The listener is cleared after the first finish, so later page loads, such as the blank
        // page loaded when the web view is cleared, do not start the wrapper again.
        webView.initWrapper();
        webView.setOnPageFinishedListener(null);
    }

    private void notifyStateListener(int state) {
        if (stateListener != null) {
            stateListener.onStateChange(state);
        }
    }

    /**
     * Notifies only on a real change, so state 5 followed by 5 again gives one onStateChange(5).
     * State is written before notifying because the listener may call back in, for example initAd
     * on state 2.
     */
    private void setState(int newState) {
        if (newState != state) {
            state = newState;
            notifyStateListener(newState);
        }
    }

    @Override
    public void onTimeout(int failedRequest) {
        // Maps the unanswered request code to a message. For example, code 3 left unanswered gives
        // "startAd() request timeout" and state -1. Unknown codes get the generic message.
        switch (failedRequest) {
            case 1:
                onAdError("initAdWrapper() request timeout");
                break;
            case 0:
                onAdError("Handshake request timeout");
                break;
            case 2:
                onAdError("initAd() request timeout");
                break;
            case 3:
                onAdError("startAd() request timeout");
                break;
            case 4:
                onAdError("stopAd() request timeout");
                break;

            case 5:
                onAdError("Linear change request timeout");
                break;
            default:
                onAdError("VPAID response timeout");
                break;
        }
    }

    @Override
    public void onHandshakeVersionResult(String result) {
        // The validator decides whether a handshake reply is accepted. An accepted reply moves to
        // state 2, which VpaidAdView answers with initAd.
        if (stateValidator.canCompleteHandshake(state)) {
            setState(2);
        }
    }

    public void setContentView(VpaidAdView container) {
        // The web view is added only if it has no parent yet; -1 by -1 is MATCH_PARENT, so it
        // fills the container.
        if (webView.getParent() == null) {
            container.addView(webView, new FrameLayout.LayoutParams(-1, -1));
        }
    }

    public void destroy() {
        // The listener is cleared first, so state 11 is recorded without notifying it. release
        // then removes the bridge, blanks the page and cancels all timers.
        stateListener = null;
        setState(11);
        webView.release();
    }

}

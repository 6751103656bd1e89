/*
 * A WebView that runs a VPAID wrapper page and talks to it in both directions. Commands become
 * script calls, mostly on the page's avoVPAIDWrapperInstance, posted to the view's thread. Replies
 * come back through the bridge object exposed to the page as Android. Wrapper init, handshake,
 * initAd, startAd and stopAd each arm a timer in the VpaidInterfaceTimeoutController, which fires
 * after five seconds unless a bridge reply clears it. configureSettings and attachBridge are meant
 * to run before loadHtml, because JavaScript and the bridge only take effect for pages loaded
 * after them.
 */
package com.belbelix.sdk.vpaid.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.belbelix.sdk.vast.player.ui.CancellingChromeClient;
import com.belbelix.sdk.vpaid.AdAttributes;
import com.belbelix.sdk.vpaid.VpaidAd;
import com.belbelix.sdk.vpaid.VpaidAdRequests;
import com.belbelix.sdk.vpaid.VpaidBridgeMethods;
import com.belbelix.sdk.vpaid.VpaidJavascriptInterface;
import com.belbelix.sdk.vpaid.player.TimeoutHandler;
import com.belbelix.sdk.vpaid.player.TimeoutListener;
import com.belbelix.sdk.vpaid.player.VpaidInterfaceTimeoutController;
import com.belbelix.sdk.vpaid.webview.callbacks.PageFinishedListener;

import java.util.Locale;

@SuppressLint("ViewConstructor")
public class VpaidWebView extends WebView implements VpaidAd, VpaidAdRequests, VpaidBridgeMethods {

    WebChromeClient chromeClient;
    VpaidWebViewClient webViewClient;
    private VpaidInterfaceTimeoutController timeoutController;

    public void loadHtml(String html) {
        // Base and history URLs are null; the string is the page content itself, not a location to
        // fetch.
        loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void configureSettings() {
        final WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= 17) {
            // Lets the creative's media play without a user tap on API 17 and later.
            settings.setMediaPlaybackRequiresUserGesture(false);
        }
        settings.setLoadWithOverviewMode(true);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(false);
        setInitialScale(1);

        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);

        setPadding(0, 0, 0, 0);

        // The clients are created in the constructor but installed only here, so without
        // configureSettings no page finish is reported.
        setWebChromeClient(chromeClient);
        setWebViewClient(webViewClient);

        CookieManager.getInstance().setAcceptCookie(true);
    }

    public void setOnPageFinishedListener(PageFinishedListener listener) {
        webViewClient.setPageFinishedListener(listener);
    }

    @SuppressLint("AddJavascriptInterface")
    public void attachBridge(VpaidJavascriptInterface bridge) {
        // The timeout controller subscribes to the same bridge, so the creative's replies clear
        // its timers.
        timeoutController.subscribe(bridge);
        addJavascriptInterface(bridge, "Android");
    }

    public void detachBridge() {
        removeJavascriptInterface("Android");
    }

    public void release() {
        detachBridge();
        clearWebView();
        // Cancels every pending timer, so no timeout fires after release.
        timeoutController.stop();
    }

    void clearWebView() {
        if (Build.VERSION.SDK_INT < 18) {
            super.clearView();
        } else {
            loadUrl("about:blank");
        }
        removeAllViews();
        destroyDrawingCache();
    }

    void callWrapperMethod(String methodName) {
        // methodName carries its arguments, so "startAd()" runs avoVPAIDWrapperInstance.startAd().
        runScript("avoVPAIDWrapperInstance." + methodName);
    }

    void runScript(final String script) {
        // Posting puts the script on the view's UI thread, which lets callers issue commands from
        // any thread. API 19 and later evaluate without a result callback; older versions load a
        // javascript: URL.
        post(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= 19) {
                    evaluateJavascript(script, null);
                } else {
                    loadUrl("javascript:" + script);
                }
            }
        });
    }

    public void initWrapper() {
        runScript("initVpaidWrapper()");
        // Timer code 1 is cleared when the wrapper reports ready; if it is still unanswered after
        // five seconds, it becomes an initAdWrapper() timeout.
        timeoutController.start(1);
    }

    @Override
    public void initAd(AdAttributes adAttr) {
        // Numbers use the US locale. viewMode is quoted as a JS string, and the last three values
        // are inserted as raw script, for example initAd(640,360,'normal',…).
        callWrapperMethod(String.format(Locale.US, "initAd(%1$d,%2$d,'%3$s',%4$s,%5$s,%6$s)",
                adAttr.width, adAttr.height, adAttr.viewMode,
                adAttr.desiredBitrate, adAttr.creativeData, adAttr.environmentVars));
        timeoutController.start(2);
    }

    @Override
    public void startAd() {
        callWrapperMethod("startAd()");
        timeoutController.start(3);
    }

    @Override
    public void stopAd() {
        callWrapperMethod("stopAd()");
        // Arms code 4, which the creative's stopped event clears.
        timeoutController.start(4);
    }

    @Override
    public void pauseAd() {
        // This command and those below it arm no timer.
        callWrapperMethod("pauseAd()");
    }

    @Override
    public void resumeAd() {
        callWrapperMethod("resumeAd()");
    }

    @Override
    public void resizeAd(int width, int height, String viewMode) {
        // For example, 1080 by 1920 in "normal" gives resizeAd(1080,1920,'normal').
        callWrapperMethod(String.format(Locale.US, "resizeAd(%1$d,%2$d,'%3$s')", width, height, viewMode));
    }

    @Override
    public void expandAd() {
        callWrapperMethod("expandAd()");
    }

    @Override
    public void collapseAd() {
        callWrapperMethod("collapseAd()");
    }

    @Override
    public void skipAd() {
        callWrapperMethod("skipAd()");
    }

    @Override
    public void setAdVolume(float adVolume) {
        // Under Locale.US, %f gives six decimals with a dot, so 0.5f becomes
        // setAdVolume(0.500000).
        callWrapperMethod(String.format(Locale.US, "setAdVolume(%f)", adVolume));
    }

    @Override
    public void getHandshakeVersion(String version) {
        // %s inserts the version unquoted, so "2.0" is sent as the number in
        // getHandshakeVersion(2.0).
        callWrapperMethod(String.format(Locale.US, "getHandshakeVersion(%s)", version));
        timeoutController.start(0);
    }

    @Override
    public void getAdExpanded() {
        callWrapperMethod("getAdExpanded()");
    }

    @Override
    public void getAdSkippable() {
        // The script-side name differs from this method's name.
        callWrapperMethod("getAdSkippableState()");
    }

    @Override
    public void getAdDuration() {
        callWrapperMethod("getAdDuration()");
    }

    @Override
    public void getAdRemainingTime() {
        callWrapperMethod("getAdRemainingTime()");
    }

    @Override
    public void getAdVolume() {
        callWrapperMethod("getAdVolume()");
    }

    @Override
    public void getAdLinear() {
        callWrapperMethod("getAdLinear()");
    }

    public void setTimeoutListener(TimeoutListener timeoutListener) {
        timeoutController.setListener(timeoutListener);
    }

    protected VpaidWebView() {
        super(null);
    }

    /**
     * A creative that leaves a request unanswered for this long ends with a timeout error.
     */
    private static final long RESPONSE_TIMEOUT_MILLIS = 5000;

    public VpaidWebView(Context context) {
        super(context);
        chromeClient = new CancellingChromeClient();
        webViewClient = new VpaidWebViewClient();
        // Timers run on the main looper, so timeouts reach the player on the UI thread.
        timeoutController = new VpaidInterfaceTimeoutController(
                new TimeoutHandler(Looper.getMainLooper()), RESPONSE_TIMEOUT_MILLIS);
    }
}

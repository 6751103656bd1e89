package com.belbelix.sdk.mraid;

/**
 * The web view that shows the MRAID ad and runs the driver's JavaScript in it.
 */
public interface MRAIDWebView {
    void injectJavaScript(String js);
}

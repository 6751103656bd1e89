package com.belbelix.sdk.vpaid.webview.callbacks;

public interface PageFinishedListener {

    /**
     * Invoked when the web view has finished loading its page.
     */
    void onPageFinished();
}

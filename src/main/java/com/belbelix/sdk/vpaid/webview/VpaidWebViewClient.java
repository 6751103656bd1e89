/*
 * Reports page-load completion to a single replaceable listener without the URL; when no listener
 * is set, finishes are ignored.
 */
package com.belbelix.sdk.vpaid.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belbelix.sdk.vpaid.webview.callbacks.PageFinishedListener;

public class VpaidWebViewClient extends WebViewClient {

    private PageFinishedListener pageFinishedListener;

    @Override
    public void onPageFinished(WebView view, String url) {
        if (pageFinishedListener != null) {
            pageFinishedListener.onPageFinished();
        }
    }

    public void setPageFinishedListener(PageFinishedListener listener) {
        pageFinishedListener = listener;
    }
}

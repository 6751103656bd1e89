/*
 * Makes a web view answer every JavaScript alert, confirm and prompt by cancelling it at once, so
 * the page never shows a dialog.
 */
package com.belbelix.sdk.vast.player.ui;

import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * A {@link WebChromeClient} that cancels all JS dialogs
 * (e.g.: alerts, prompts, etc).
 */
public class CancellingChromeClient extends WebChromeClient {

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return cancelDialog(result);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return cancelDialog(result);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        return cancelDialog(result);
    }

    /**
     * Returning true tells the WebView the dialog is handled, so it shows none of its own.
     * cancel() gives the page's script its answer: false for confirm, null for prompt.
     */
    private static boolean cancelDialog(JsResult result) {
        result.cancel();
        return true;
    }
}

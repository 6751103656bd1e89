package com.belbelix.sdk.vpaid.listeners;

/**
 * A VPAID creative event passed on by VpaidJavascriptInterface. Times are in seconds.
 */
public interface VpaidPauseListener {
    void onAdPaused(long currentSec, long duration);
}

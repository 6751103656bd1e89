package com.belbelix.sdk.vpaid.listeners;

/**
 * A VPAID creative event passed on by VpaidJavascriptInterface. Times are in seconds.
 */
public interface VpaidUserMinimizeListener {
    void onAdUserMinimize(long currentSec, long duration);
}

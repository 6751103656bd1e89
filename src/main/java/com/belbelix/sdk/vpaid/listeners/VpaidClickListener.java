package com.belbelix.sdk.vpaid.listeners;

/**
 * A VPAID creative event passed on by VpaidJavascriptInterface. Times are in seconds.
 */
public interface VpaidClickListener {
    void onAdClickThrough(String url, String id, boolean playerHandles, long currentSec, long duration);
}

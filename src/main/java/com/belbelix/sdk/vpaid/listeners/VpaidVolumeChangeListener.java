package com.belbelix.sdk.vpaid.listeners;

/**
 * A VPAID creative event passed on by VpaidJavascriptInterface. Times are in seconds.
 */
public interface VpaidVolumeChangeListener {
    void onAdVolumeChange(float volume, long currentSec, long duration);
}

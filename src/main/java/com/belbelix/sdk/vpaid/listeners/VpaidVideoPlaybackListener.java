package com.belbelix.sdk.vpaid.listeners;

/**
 * A VPAID creative event passed on by VpaidJavascriptInterface. Times are in seconds.
 */
public interface VpaidVideoPlaybackListener {
    void onAdVideoStart(long currentSec, long duration);

    void onAdVideoFirstQuartile(long currentSec, long duration);

    void onAdVideoMidpoint(long currentSec, long duration);

    void onAdVideoThirdQuartile(long currentSec, long duration);

    void onAdVideoComplete(long currentSec, long duration);
}

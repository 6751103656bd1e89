package com.belbelix.sdk.vpaid.listeners;

/**
 * The ad's lifecycle events, as the VPAID creative reports them. Times are in seconds.
 */
public interface VpaidAdStateChangeListener {
    void onAdInited();

    void onAdLoaded();

    void onAdStarted(long currentSec, long duration);

    void onAdUserClose(long currentSec, long duration);

    void onAdSkipped(long currentSec, long duration);

    void onAdStopped(long currentSec, long duration);

    void onAdLinearChange(boolean isLinear);
}

/*
 * Each method receives one value sent from the wrapper page: booleans are coerced with !!,
 * duration and remaining time are rounded to whole seconds, and volume is passed unrounded.
 */
package com.belbelix.sdk.vpaid.listeners;

/**
 * Answers to the getAd... requests of VpaidAdRequests.
 */
public interface VpaidCallbackResultListener {
    void onGetAdExpandedResult(boolean isExpanded);

    void onGetAdSkippableStateResult(boolean isSkippable);

    void onGetAdDurationResult(long value);

    void onGetAdRemainingTimeResult(long value);

    void onGetAdVolumeResult(float volume);

    void onGetAdLinearResult(boolean isLinear);
}

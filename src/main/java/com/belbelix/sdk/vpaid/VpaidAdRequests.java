package com.belbelix.sdk.vpaid;

/**
 * Property requests to the creative; the answers come back through VpaidCallbackResultListener.
 */
public interface VpaidAdRequests {
    void getAdExpanded();

    void getAdSkippable();

    void getAdDuration();

    void getAdRemainingTime();

    void getAdVolume();

    void getAdLinear();
}

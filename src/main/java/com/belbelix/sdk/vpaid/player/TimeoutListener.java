package com.belbelix.sdk.vpaid.player;

/**
 * A request to the creative got no answer in time; the number is an ExpectedVpaidResponse.
 */
public interface TimeoutListener {
    void onTimeout(int request);
}

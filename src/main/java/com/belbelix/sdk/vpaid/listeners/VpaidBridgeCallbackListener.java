package com.belbelix.sdk.vpaid.listeners;

/**
 * The wrapper page has loaded the creative and is ready for calls.
 */
public interface VpaidBridgeCallbackListener {
    void onWrapperReady();
}

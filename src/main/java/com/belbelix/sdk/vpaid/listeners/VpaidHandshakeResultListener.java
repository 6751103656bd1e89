package com.belbelix.sdk.vpaid.listeners;

/**
 * The VPAID version the creative answered the handshake with.
 */
public interface VpaidHandshakeResultListener {
    void onHandshakeVersionResult(String version);
}

package com.belbelix.sdk.vpaid;

/**
 * The handshake: the player offers its VPAID version and the creative answers with its own.
 */
public interface VpaidBridgeMethods {
    void getHandshakeVersion(String version);
}

package com.belbelix.sdk.vpaid.listeners;

/**
 * The VPAID player's state numbers, as VpaidPlayer sets them.
 */
public interface PlayerStateListener {
    void onStateChange(int state);
}

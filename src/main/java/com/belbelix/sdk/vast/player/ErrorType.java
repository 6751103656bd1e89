package com.belbelix.sdk.vast.player;

/**
 * A player error: 0 source, 1 renderer or unsupported media, 2 timeout, anything else unknown.
 */
public interface ErrorType {
    int getCode();
}

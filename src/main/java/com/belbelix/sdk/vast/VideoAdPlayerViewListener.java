package com.belbelix.sdk.vast;

/**
 * Told by a video ad view how the ad ended.
 */
public interface VideoAdPlayerViewListener {
    void onError();

    void onCompleted();

    void onClosed();
}

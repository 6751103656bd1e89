package com.belbelix.sdk.vpaid;

/**
 * The VPAID ad calls a player makes on the creative.
 */
public interface VpaidAd {
    void initAd(AdAttributes adAttributes);

    void startAd();

    void stopAd();

    void pauseAd();

    void resumeAd();

    void resizeAd(int width, int height, String viewMode);

    void expandAd();

    void collapseAd();

    void skipAd();

    void setAdVolume(float volume);
}

package com.belbelix.sdk.vpaid.webview.callbacks;

public interface PlaybackControl {

    /**
     * resume Ad playback
     */
    void resumePlayback();

    /**
     * pause Ad playback
     */
    void pausePlayback();

}

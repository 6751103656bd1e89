/*
 * Receives video callbacks relayed through VideoListenerHandler and forwards only size changes to
 * the SDK PlaybackListener, dropping rotation and pixel aspect ratio. First-frame and
 * tracks-disabled events are logged and go no further.
 */
package com.belbelix.sdk.vast.player.exoplayer;

import com.belbelix.sdk.vast.player.MediaPlayerController;
import com.belbelix.sdk.vast.util.VASTLog;

class VideoEventListener implements ReflectivePlayer.VideoListener {

    private final MediaPlayerController.PlaybackListener listener;

    VideoEventListener(final MediaPlayerController.PlaybackListener listener) {
        this.listener = listener;
    }

    @Override
    public void onVideoSizeChanged(final int width, final int height, final int unappliedRotationDegrees, final float pixelWidthHeightRatio) {
        VASTLog.d("ExoPlayer", "[VideoListener#onVideoSizeChanged] callback was called");
        // Width and height are passed as reported, with no rotation applied.
        listener.onVideoSizeChanged(width, height);
    }

    @Override
    public void onRenderedFirstFrame() {
        VASTLog.d("ExoPlayer", "[VideoListener#onRenderedFirstFrame] callback was called");
    }

    @Override
    public void onVideoTracksDisabled() {
        VASTLog.d("ExoPlayer", "[VideoListener#onVideoTracksDisabled] callback was called");
    }
}

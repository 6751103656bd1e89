/*
 * Adapts MediaPlayer's four callback interfaces into the engine-neutral PlaybackListener, so one
 * object can be registered as every MediaPlayer listener; each callback forwards at once and drops
 * the MediaPlayer argument.
 */
package com.belbelix.sdk.vast.player.playback;

import android.media.MediaPlayer;

import com.belbelix.sdk.vast.player.MediaPlayerController;
import com.belbelix.sdk.vast.player.PlayerException;

/**
 * Passes MediaPlayer's callbacks on to a PlaybackListener. An error is told by its extra code
 * (such as -1004 or -110), which PlaybackErrorType sorts.
 */
final class MediaPlayerListener implements MediaPlayer.OnVideoSizeChangedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {

    private final MediaPlayerController.PlaybackListener listener;

    MediaPlayerListener(MediaPlayerController.PlaybackListener listener) {
        this.listener = listener;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        listener.onVideoSizeChanged(width, height);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        listener.onPlaybackCompleted();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Only extra reaches PlaybackErrorType; what is dropped. Returning true marks the error as
        // handled, so MediaPlayer does not also call onCompletion afterwards.
        listener.onError(new PlayerException(new PlaybackErrorType(extra)));
        return true;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        listener.onVideoPrepared();
    }
}

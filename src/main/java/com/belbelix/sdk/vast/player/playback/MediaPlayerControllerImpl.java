/*
 * Wraps an Android MediaPlayer behind the MediaPlayerController interface, passing most calls
 * straight through to the player. It keeps the last volume itself, because the player is only
 * written to and never read back for it. One playback listener is stored and also adapted into the
 * player's size, completion, error and prepared callbacks. That listener must be set before
 * setUri, or a data-source failure is lost.
 */
package com.belbelix.sdk.vast.player.playback;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;

import com.belbelix.sdk.vast.player.MediaPlayerController;
import com.belbelix.sdk.vast.player.PlayerException;

import java.io.IOException;

final class MediaPlayerControllerImpl implements MediaPlayerController {

    private final MediaPlayer mediaPlayer;
    private final Context context;

    private PlaybackListener playbackListener;
    /**
     * Starts at 1 so getVolume has a value to report before any setVolume call.
     */
    private float volume = 1;

    MediaPlayerControllerImpl(Context context, MediaPlayer mediaPlayer) {
        this.context = context;
        this.mediaPlayer = mediaPlayer;
    }

    @Override
    public void setSurface(Surface surface) {
        mediaPlayer.setSurface(surface);
    }

    @Override
    public void setVolume(float volume) {
        this.volume = volume;
        // The same level goes to both the left and right channels.
        mediaPlayer.setVolume(volume, volume);
    }

    @Override
    public float getVolume() {
        return volume;
    }

    @Override
    public void setUri(Uri uri) {
        try {
            mediaPlayer.setDataSource(context, uri);
        } catch (IOException e) {
            if (playbackListener != null) {
                playbackListener.onError(new PlayerException(new PlaybackErrorType(-1003)));
            }
        }
    }

    @Override
    public void prepareAsync() {
        mediaPlayer.prepareAsync();
    }

    @Override
    public void start() {
        mediaPlayer.start();
    }

    @Override
    public void pause() {
        mediaPlayer.pause();
    }

    @Override
    public void seekTo(long position) {
        // MediaPlayer.seekTo takes an int, so the position is narrowed to int milliseconds.
        mediaPlayer.seekTo((int) position);
    }

    @Override
    public void release() {
        mediaPlayer.release();
        mediaPlayer.setOnVideoSizeChangedListener(null);
        mediaPlayer.setOnCompletionListener(null);
        mediaPlayer.setOnErrorListener(null);
        mediaPlayer.setOnPreparedListener(null);
        mediaPlayer.setOnSeekCompleteListener(null);
    }

    @Override
    public void reset() {
        mediaPlayer.reset();
    }

    @Override
    public long getCurrentPosition() {
        // The player's int position is widened to long; getDuration below does the same.
        return mediaPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return mediaPlayer.getDuration();
    }

    @Override
    public void setPlaybackListener(PlaybackListener listener) {
        playbackListener = listener;
        // One adapter object serves all four player callbacks; the seek-complete callback is not
        // registered here, only cleared in release().
        final MediaPlayerListener mediaPlayerListener = new MediaPlayerListener(listener);
        mediaPlayer.setOnVideoSizeChangedListener(mediaPlayerListener);
        mediaPlayer.setOnCompletionListener(mediaPlayerListener);
        mediaPlayer.setOnErrorListener(mediaPlayerListener);
        mediaPlayer.setOnPreparedListener(mediaPlayerListener);
    }
}

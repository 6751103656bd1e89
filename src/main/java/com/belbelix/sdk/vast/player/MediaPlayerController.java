/*
 * One call surface over two playback engines, so the player code does not depend on which one is
 * present; seeking takes milliseconds, and all events come back through the single
 * PlaybackListener set on it.
 */
package com.belbelix.sdk.vast.player;

import android.net.Uri;
import android.view.Surface;

/**
 * The player that VastPlayer drives: MediaPlayer or ExoPlayer behind one set of calls.
 */
public interface MediaPlayerController {

    void setSurface(Surface surface);

    void setVolume(float volume);

    float getVolume();

    void setUri(Uri uri);

    void prepareAsync();

    void start();

    void pause();

    void seekTo(long millis);

    void release();

    void reset();

    long getCurrentPosition();

    long getDuration();

    void setPlaybackListener(PlaybackListener listener);

    interface PlaybackListener {
        void onVideoPrepared();

        void onPlaybackCompleted();

        void onVideoSizeChanged(int videoWidth, int videoHeight);

        void onError(PlayerException exception);
    }
}

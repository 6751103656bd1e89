/*
 * Forwards each MediaPlayerController call to a ReflectivePlayer. Its only mutable state is the
 * media source created by the latest setUri. Listener registration wraps the SDK's
 * PlaybackListener in two adapters, one for player state and errors and one for video size, and
 * release detaches both after releasing the player.
 */
package com.belbelix.sdk.vast.player.exoplayer;

import android.net.Uri;
import android.view.Surface;

import com.belbelix.sdk.vast.player.MediaPlayerController;
import com.belbelix.sdk.vast.player.exoplayer.ComponentProviders.MediaSourceCreator;

/**
 * Adapts ReflectivePlayer to MediaPlayerController. setUri must be called before prepareAsync, and
 * reflective failures come out as IllegalStateException.
 */
final class ExoPlayerAdapter implements MediaPlayerController {

    private final ReflectivePlayer player;
    private final MediaSourceResolver mediaSourceResolver;
    /**
     * Null until setUri runs; each later setUri replaces it, and prepareAsync uses the latest one.
     */
    private MediaSourceCreator mediaSource;

    ExoPlayerAdapter(final ReflectivePlayer player, final MediaSourceResolver mediaSourceResolver) {
        this.player = player;
        this.mediaSourceResolver = mediaSourceResolver;
    }

    @Override
    public void setSurface(final Surface surface) {
        player.setVideoSurface(surface);
    }

    @Override
    public void setVolume(final float volume) {
        player.setVolume(volume);
    }

    @Override
    public float getVolume() {
        return player.getVolume();
    }

    @Override
    public void setUri(final Uri mediaUrl) {
        // With ExoPlayerFactory's resolver this throws NullPointerException when
        // ExtractorMediaSource is unavailable; the reflective media source itself is only built
        // later, inside prepare.
        this.mediaSource = mediaSourceResolver.createMediaSource(mediaUrl);
    }

    @Override
    public void prepareAsync() {
        if (mediaSource == null) {
            throw new IllegalStateException("MediaSource is not initialized. " +
                    "You need to call setUri method first");
        }
        player.prepare(mediaSource);
    }

    @Override
    public void start() {
        // Sets ExoPlayer's play-when-ready flag, so playback begins or resumes once the player has
        // enough data; pause clears the same flag.
        player.setPlayWhenReady(true);
    }

    @Override
    public void pause() {
        player.pausePlayback();
    }

    @Override
    public void reset() {
        // no-op
    }

    @Override
    public void seekTo(final long timeInMillis) {
        player.seekTo(timeInMillis);
    }

    @Override
    public void release() {
        // With null arguments, ReflectivePlayer passes a null listener to the player instead of
        // building a proxy.
        player.release();
        player.addListener(null);
        player.setVideoListener(null);
    }

    @Override
    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return player.getDuration();
    }

    @Override
    public void setPlaybackListener(final PlaybackListener playbackListener) {
        // addListener adds to the player's listeners while setVideoListener replaces the single
        // video listener, so repeated calls stack player-event adapters.
        player.addListener(new PlayerEventListener(playbackListener));
        player.setVideoListener(new VideoEventListener(playbackListener));
    }

    /**
     * Turns a URI into a media source wrapper whose ExoPlayer object is built later;
     * ExoPlayerFactory.MediaSourceFactory implements it.
     */
    interface MediaSourceResolver {

        MediaSourceCreator createMediaSource(final Uri uri);
    }
}

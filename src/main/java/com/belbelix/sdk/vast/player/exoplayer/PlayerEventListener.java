/*
 * Implements ReflectivePlayer.PlayerListener, which ExoPlayerAdapter registers through
 * ReflectivePlayer.addListener, and turns a few player events into SDK PlaybackListener calls.
 * State 3, logged as ready, triggers onVideoPrepared once per listener instance. State 4, logged
 * as ended, triggers onPlaybackCompleted every time, and errors become PlayerException. Every
 * other callback only writes a debug log.
 */
package com.belbelix.sdk.vast.player.exoplayer;

import com.belbelix.sdk.vast.player.MediaPlayerController;
import com.belbelix.sdk.vast.player.PlayerException;
import com.belbelix.sdk.vast.util.VASTLog;

final class PlayerEventListener implements ReflectivePlayer.PlayerListener {

    private final MediaPlayerController.PlaybackListener listener;
    /**
     * True until the first ready state. Setting it to false keeps later ready states, for example
     * after a seek finishes buffering, from announcing preparation again.
     */
    private boolean preparedNotified = true;

    PlayerEventListener(final MediaPlayerController.PlaybackListener listener) {
        this.listener = listener;
    }

    @Override
    public void onTimelineChanged(final Object timeline, final Object manifest) {
        VASTLog.d("ExoPlayer", "[onTimelineChanged] callback was called");
    }

    @Override
    public void onTracksChanged(final Object trackGroups, final Object trackSelections) {
        VASTLog.d("ExoPlayer", "[onTracksChanged] callback was called");
    }

    @Override
    public void onLoadingChanged(final boolean isLoading) {
        VASTLog.d("ExoPlayer", "[onLoadingChanged] callback was called. Loading is " +
                (isLoading ? "started" : "stopped"));
    }

    @Override
    public void onPlayerStateChanged(final boolean playWhenReady, final int playbackState) {
        // The integers are matched directly rather than read from ExoPlayer constants; any other
        // value is only logged.
        switch (playbackState) {
            case 1:
                logState("STATE_IDLE");
                break;
            case 2:
                logState("STATE_BUFFERING");
                break;
            case 3:
                if (preparedNotified) {
                    listener.onVideoPrepared();
                    preparedNotified = false;
                }
                logState("STATE_READY");
                break;
            case 4:
                // Not guarded, so each time the player enters this state the SDK is told again.
                listener.onPlaybackCompleted();
                logState("STATE_ENDED");
                break;
            default:
                VASTLog.d("ExoPlayer", "[onPlayerStateChanged] was called with unknown state [" + playbackState + "]");
                break;
        }
    }

    private static void logState(final String state) {
        VASTLog.d("ExoPlayer", "[onPlayerStateChanged] was called. New state is " + state);
    }

    @Override
    public void onRepeatModeChanged(final int repeatMode) {
        VASTLog.d("ExoPlayer", "[onRepeatModeChanged] callback was called");
    }

    @Override
    public void onPlayerError(final ExoPlaybackError error) {
        VASTLog.d("ExoPlayer", "[onPlayerError] callback was called");
        // The ExoPlaybackError is wrapped as it is; its code is resolved by reflection only when
        // something calls getCode.
        listener.onError(new PlayerException(error));
    }

    @Override
    public void onPositionDiscontinuity() {
        VASTLog.d("ExoPlayer", "[onPositionDiscontinuity] callback was called");
    }

    @Override
    public void onPlaybackParametersChanged(final Object playbackParameters) {
        VASTLog.d("ExoPlayer", "[onPlaybackParametersChanged] callback was called");
    }
}

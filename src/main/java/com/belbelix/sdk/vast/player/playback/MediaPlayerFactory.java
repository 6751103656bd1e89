package com.belbelix.sdk.vast.player.playback;

import android.content.Context;
import android.media.MediaPlayer;

import com.belbelix.sdk.vast.player.MediaPlayerController;

/**
 * Creates the MediaPlayer based player, the one used when ExoPlayer is absent.
 */
public final class MediaPlayerFactory {

    private MediaPlayerFactory() {
    }

    public static MediaPlayerController createPlayer(Context context) {
        return new MediaPlayerControllerImpl(context, new MediaPlayer());
    }
}

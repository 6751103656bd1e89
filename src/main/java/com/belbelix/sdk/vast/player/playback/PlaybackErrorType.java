/*
 * Collapses raw MediaPlayer error codes into the smaller set of codes that ErrorType consumers
 * read.
 */
package com.belbelix.sdk.vast.player.playback;

import android.media.MediaPlayer;

import com.belbelix.sdk.vast.player.ErrorType;

public class PlaybackErrorType implements ErrorType {

    private final int errorCode;

    PlaybackErrorType(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public int getCode() {
        // Listed raw codes pair up into 1 or 0, MEDIA_ERROR_TIMED_OUT gives 2, and any other code
        // falls to 4.
        switch (errorCode) {
            case -1010:
            case -1007:
                return 1;

            case -1004:
            case -1003:
                return 0;

            case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                return 2;
            default:
                return 4;
        }
    }
}

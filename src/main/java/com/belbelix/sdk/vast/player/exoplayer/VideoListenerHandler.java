/*
 * Dispatches calls on the dynamic proxy for ExoPlayer's video listener to a
 * ReflectivePlayer.VideoListener by method name. Proxy arguments arrive boxed, so
 * onVideoSizeChanged unboxes three Integers and a Float in their declared order; a null or wrongly
 * typed argument throws from the cast. Unknown names throw IllegalArgumentException, including
 * equals, hashCode and toString.
 */
package com.belbelix.sdk.vast.player.exoplayer;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

final class VideoListenerHandler implements InvocationHandler {

    private final ReflectivePlayer.VideoListener videoListener;

    VideoListenerHandler(final ReflectivePlayer.VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    @Override
    public Object invoke(final Object proxy, final Method method, final Object[] args) throws Throwable {
        final String methodName = method.getName();
        switch (methodName) {
            case "onVideoSizeChanged":
                videoListener.onVideoSizeChanged((Integer) args[0], (Integer) args[1],
                        (Integer) args[2], (Float) args[3]);
                break;
            case "onRenderedFirstFrame":
                videoListener.onRenderedFirstFrame();
                break;
            case "onVideoTracksDisabled":
                videoListener.onVideoTracksDisabled();
                break;
            default:
                throw new IllegalArgumentException("Unknown method [" + methodName + "] was called");
        }
        // Null is the only return value, which matches the void callbacks.
        return null;
    }
}

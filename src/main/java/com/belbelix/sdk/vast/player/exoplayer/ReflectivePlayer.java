/*
 * Wraps an ExoPlayer instance held as a plain Object and calls its methods by name through
 * ReflectionHelper.MethodInvoker, so the SDK never links against ExoPlayer types. Each method
 * resolves parameter types at call time. Every failure, from a missing class to an exception
 * thrown by the player, is rethrown as IllegalStateException naming the method. Listeners are
 * bridged with dynamic proxies that forward to the SDK-side PlayerListener and VideoListener.
 * prepare is where a MediaSourceCreator finally builds its reflective media source.
 */
package com.belbelix.sdk.vast.player.exoplayer;

import android.view.Surface;

import com.belbelix.sdk.vast.player.exoplayer.ComponentProviders.MediaSourceCreator;
import com.belbelix.sdk.vast.util.ReflectionHelper;

import java.lang.reflect.Proxy;

final class ReflectivePlayer {

    /**
     * The raw player object, whose type is known only at runtime.
     */
    private final Object player;

    ReflectivePlayer(final Object player) {
        this.player = player;
    }

    /**
     * A new proxy is built on each call; passing null still calls addListener, with a null
     * argument.
     */
    void addListener(PlayerListener playerListener) {
        try {
            final Class<?> playerEventListenerClass =
                    Class.forName("com.google.android.exoplayer2.Player$EventListener");
            // The proxy is defined in this class's loader and implements only
            // Player.EventListener, so the handler receives just that interface's methods plus
            // equals, hashCode and toString.
            final Object listenerProxy = playerListener == null ? null :
                    Proxy.newProxyInstance(getClass().getClassLoader(),
                            new Class[]{playerEventListenerClass},
                            new PlayerListenerHandler(playerListener)
                    );
            new ReflectionHelper.MethodInvoker(player, "addListener")
                    .addParam(playerEventListenerClass, listenerProxy)
                    .invoke();
        } catch (Exception e) {
            // Wrapping keeps the checked reflection exceptions out of the MediaPlayerController
            // methods that call this.
            throw createError("addListener", e);
        }
    }

    void setVideoListener(VideoListener videoListener) {
        try {
            // Loaded by name at each call; a ClassNotFoundException here also ends up as
            // IllegalStateException.
            final Class videoListenerClass = Class.forName("com.google.android.exoplayer2.s$b");
            final Object listenerProxy = videoListener == null ? null :
                    Proxy.newProxyInstance(getClass().getClassLoader(),
                            new Class[]{videoListenerClass},
                            new VideoListenerHandler(videoListener)
                    );
            // ExoPlayer's setVideoListener replaces the current video listener, so the last call
            // wins and null clears it.
            new ReflectionHelper.MethodInvoker(player, "setVideoListener")
                    .addParam(videoListenerClass, listenerProxy)
                    .invoke();
        } catch (Exception e) {
            throw createError("setVideoListener", e);
        }
    }

    void setVideoSurface(Surface surface) {
        try {
            new ReflectionHelper.MethodInvoker(player, "setVideoSurface")
                    .addParam(Surface.class, surface)
                    .invoke();
        } catch (Exception e) {
            throw createError("setVideoSurface", e);
        }
    }

    /**
     * Passing the primitive boolean.class lets the lookup match a primitive parameter.
     */
    void setPlayWhenReady(final boolean playWhenReady) {
        try {
            new ReflectionHelper.MethodInvoker(player, "setPlayWhenReady")
                    .addParam(boolean.class, playWhenReady)
                    .invoke();
        } catch (Exception e) {
            throw createError("setPlayWhenReady", e);
        }
    }

    /**
     * Pausing only clears the play-when-ready flag; this wrapper makes no separate pause call.
     */
    void pausePlayback() {
        setPlayWhenReady(false);
    }

    /**
     * The time in milliseconds is passed straight through as a long.
     */
    void seekTo(long timeInMillis) {
        try {
            new ReflectionHelper.MethodInvoker(player, "seekTo")
                    .addParam(long.class, timeInMillis)
                    .invoke();
        } catch (Exception e) {
            throw createError("seekTo", e);
        }
    }

    public long getCurrentPosition() {
        try {
            // The reflective result arrives boxed and the cast unboxes it; a null or non-Long
            // result throws, and that is wrapped like any other failure.
            return (long) new ReflectionHelper.MethodInvoker(player, "getCurrentPosition")
                    .invoke();
        } catch (Exception e) {
            throw createError("getCurrentPosition", e);
        }
    }

    long getDuration() {
        try {
            return (long) new ReflectionHelper.MethodInvoker(player, "getDuration")
                    .invoke();
        } catch (Exception e) {
            throw createError("getDuration", e);
        }
    }

    void release() {
        try {
            new ReflectionHelper.MethodInvoker(player, "release")
                    .invoke();
        } catch (Exception e) {
            throw createError("release", e);
        }
    }

    void setVolume(final float volume) {
        try {
            new ReflectionHelper.MethodInvoker(player, "setVolume")
                    .addParam(float.class, volume)
                    .invoke();
        } catch (Exception e) {
            throw createError("setVolume", e);
        }
    }

    float getVolume() {
        try {
            // Same boxed-to-primitive cast as getCurrentPosition, here through Float.
            return (float) new ReflectionHelper.MethodInvoker(player, "getVolume")
                    .invoke();
        } catch (Exception e) {
            throw createError("getVolume", e);
        }
    }

    /**
     * createMediaSource runs inside the try, so failures while building the data source,
     * extractors or media source also surface as IllegalStateException naming prepare.
     */
    void prepare(final MediaSourceCreator mediaSourceCreator) {
        try {
            new ReflectionHelper.MethodInvoker(player, "prepare")
                    .addParam(Class.forName("com.google.android.exoplayer2.e.d"), mediaSourceCreator.createMediaSource())
                    .invoke();
        } catch (Exception e) {
            throw createError("prepare", e);
        }
    }

    /**
     * Returned rather than thrown, so callers write throw createError(...) and the compiler sees
     * each catch block end there.
     */
    private static IllegalStateException createError(final String methodName, final Exception e) {
        return new IllegalStateException("Failed to call [" + methodName + "] method", e);
    }

    /**
     * Callbacks for ExoPlayer player events as the SDK sees them: ExoPlayer objects with no SDK
     * counterpart are typed Object, and errors arrive as ExoPlaybackError.
     */
    interface PlayerListener {

        void onPositionDiscontinuity();

        void onRepeatModeChanged(int repeatMode);

        void onPlayerError(ExoPlaybackError exception);

        void onPlaybackParametersChanged(Object playbackParameters);

        void onTimelineChanged(Object timeline, Object manifest);

        void onLoadingChanged(boolean isLoading);

        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        void onTracksChanged(Object trackGroups, Object trackSelections);
    }

    /**
     * Video event callbacks; VideoListenerHandler unboxes the proxy arguments before calling
     * these.
     */
    interface VideoListener {
        void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);

        void onRenderedFirstFrame();

        void onVideoTracksDisabled();
    }
}

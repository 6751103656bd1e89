/*
 * Turns untyped proxy calls into typed PlayerListener calls: each call is matched by method name,
 * its Object arguments are cast or wrapped, and the matching listener method runs.
 */
package com.belbelix.sdk.vast.player.exoplayer;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Dispatches the calls on the proxy of the library's player event listener to a PlayerListener,
 * by method name. equals, hashCode and toString answer for the proxy itself, since the library's
 * listener set calls them.
 */
final class PlayerListenerHandler implements InvocationHandler {

    private final ReflectivePlayer.PlayerListener listener;

    PlayerListenerHandler(final ReflectivePlayer.PlayerListener listener) {
        this.listener = listener;
    }

    @Override
    public Object invoke(final Object proxy, final Method method, final Object[] args) throws Throwable {
        final String methodName = method.getName();
        switch (methodName) {
            case "equals":
                // Identity comparison, so a proxy equals only itself; this agrees with the
                // identity hash below.
                return proxy == args[0];
            case "hashCode":
                return System.identityHashCode(proxy);
            case "toString":
                return "PlayerListenerHandler proxy for " + listener;
            case "onPositionDiscontinuity":
                listener.onPositionDiscontinuity();
                break;
            case "onRepeatModeChanged":
                // Reflection hands primitive arguments over boxed, hence the Integer and Boolean
                // casts; a null here would throw on unboxing.
                listener.onRepeatModeChanged((Integer) args[0]);
                break;
            case "onPlayerError":
                // The library's Throwable is wrapped, so the listener gets an ExoPlaybackError
                // rather than the raw object.
                listener.onPlayerError(new ExoPlaybackError((Throwable) args[0]));
                break;
            case "onPlaybackParametersChanged":
                listener.onPlaybackParametersChanged(args[0]);
                break;
            case "onTimelineChanged":
                listener.onTimelineChanged(args[0], args[1]);
                break;
            case "onLoadingChanged":
                listener.onLoadingChanged((Boolean) args[0]);
                break;
            case "onPlayerStateChanged":
                listener.onPlayerStateChanged((Boolean) args[0], (Integer) args[1]);
                break;
            case "onTracksChanged":
                listener.onTracksChanged(args[0], args[1]);
                break;
            default:
                // Any listener method not matched above fails the call with this exception instead
                // of being ignored.
                throw new IllegalArgumentException("Unknown method [" + methodName + "] was called");
        }
        // Each dispatched call yields null to the proxy's caller.
        return null;
    }
}

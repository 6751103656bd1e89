/*
 * Dispatches calls on the dynamic proxy made for ExoPlayer's load-error listener to the SDK's
 * LoadErrorListener, casting the first argument to IOException. Any other method name throws
 * IllegalArgumentException, including equals, hashCode and toString, which proxies also route
 * here.
 */
package com.belbelix.sdk.vast.player.exoplayer;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

final class LoadErrorHandler implements InvocationHandler {

    private final ExtractorMediaSource.LoadErrorListener listener;

    LoadErrorHandler(final ExtractorMediaSource.LoadErrorListener listener) {
        this.listener = listener;
    }

    @Override
    public Object invoke(final Object proxy, final Method method, final Object[] args) throws Throwable {
        final String methodName = method.getName();
        switch (methodName) {
            case "onLoadError":
                listener.onLoadError((IOException) args[0]);
                break;
            default:
                throw new IllegalArgumentException("Unknown method [" + methodName + "] was called");
        }
        return null;
    }
}

/*
 * Describes one ExoPlayer ExtractorMediaSource for a URI and builds it by reflection only when
 * createMediaSource is called. At that moment it pulls a fresh data source factory and extractors
 * factory from its providers. An optional LoadErrorListener is bridged to ExoPlayer's listener
 * interface, loaded by name, through a dynamic proxy whose calls LoadErrorHandler forwards. create
 * returns null if the ExoPlayer class is absent and checks nothing else up front.
 */
package com.belbelix.sdk.vast.player.exoplayer;

import android.net.Uri;
import android.os.Handler;

import com.belbelix.sdk.vast.player.exoplayer.ComponentProviders.DataSourceFactoryProvider;
import com.belbelix.sdk.vast.player.exoplayer.ComponentProviders.ExtractorsFactoryProvider;
import com.belbelix.sdk.vast.player.exoplayer.ComponentProviders.MediaSourceCreator;
import com.belbelix.sdk.vast.util.ReflectionHelper;

import java.io.IOException;
import java.lang.reflect.Proxy;

final class ExtractorMediaSource implements MediaSourceCreator {

    private final Uri uri;
    private final DataSourceFactoryProvider dataSourceFactory;
    private final ExtractorsFactoryProvider extractorsFactory;
    private final Handler handler;
    /**
     * May be null; the constructor then receives a null listener argument.
     */
    private final LoadErrorListener loadErrorListener;

    private ExtractorMediaSource(final Uri uri,
                                 final DataSourceFactoryProvider dataSourceFactory,
                                 final ExtractorsFactoryProvider extractorsFactory,
                                 final Handler handler,
                                 final LoadErrorListener loadErrorListener) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
        this.extractorsFactory = extractorsFactory;
        this.handler = handler;
        this.loadErrorListener = loadErrorListener;
    }

    private static boolean isAvailable() {
        return ReflectionHelper.classExists("com.google.android.exoplayer2.source.ExtractorMediaSource");
    }

    static ExtractorMediaSource create(final Uri uri,
                                       final DataSourceFactoryProvider dataSourceFactory,
                                       final ExtractorsFactoryProvider extractorsFactory,
                                       final Handler handler,
                                       final LoadErrorListener loadErrorListener) {
        return !isAvailable() ? null :
                new ExtractorMediaSource(uri, dataSourceFactory, extractorsFactory, handler, loadErrorListener);
    }

    @Override
    public Object createMediaSource() throws ReflectiveOperationException {
        // A new helper on each call, so each built media source gets its own proxy.
        final ListenerProxyFactory listenerProxyFactory = new ListenerProxyFactory(loadErrorListener);
        // The five constructor parameters match in order: URI, data source factory type,
        // extractors factory type, Handler and listener type. The listener type is resolved even
        // when the listener is null, because the constructor lookup needs all five types. A
        // missing named class throws ClassNotFoundException, which leaves through the declared
        // ReflectiveOperationException.
        return ReflectionHelper.createInstanceWithArgs(
                "com.google.android.exoplayer2.source.ExtractorMediaSource",
                new Class[]{Uri.class,
                        Class.forName("com.google.android.exoplayer2.h.f$a"),
                        Class.forName("com.google.android.exoplayer2.c.i"),
                        Handler.class,
                        listenerProxyFactory.getListenerClass()},
                new Object[]{uri, dataSourceFactory.createDataSourceFactory(),
                        extractorsFactory.createExtractorsFactory(), handler,
                        listenerProxyFactory.createListenerProxy()}
        );
    }

    /**
     * SDK-side callback for loading failures; LoadErrorHandler calls it with the IOException
     * passed by ExoPlayer.
     */
    public interface LoadErrorListener {

        void onLoadError(final IOException error);
    }

    /**
     * Supplies the parameter type for the constructor lookup and, when a listener is set, the
     * proxy that implements that type.
     */
    private static class ListenerProxyFactory {

        private final LoadErrorListener loadErrorListener;

        private ListenerProxyFactory(final LoadErrorListener loadErrorListener) {
            this.loadErrorListener = loadErrorListener;
        }

        private Class getListenerClass() throws ClassNotFoundException {
            return Class.forName("com.google.android.exoplayer2.e.b$a");
        }

        public Object createListenerProxy() throws ReflectiveOperationException {
            // A null listener yields a null argument rather than a proxy. The proxy is defined in
            // this class's loader and implements only the one listener interface.
            return loadErrorListener == null ? null :
                    Proxy.newProxyInstance(getClass().getClassLoader(),
                            new Class[]{Class.forName("com.google.android.exoplayer2.e.b$a")},
                            new LoadErrorHandler(loadErrorListener)
                    );
        }
    }
}

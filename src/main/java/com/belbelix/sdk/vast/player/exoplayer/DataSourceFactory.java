/*
 * Wraps ExoPlayer's DefaultDataSourceFactory, built by reflection from a Context, a bandwidth
 * meter and an upstream data source factory. In ExoPlayerFactory the upstream is
 * HttpDataSourceFactory, so each call chains two reflective constructions: the upstream factory
 * first, then this one around it. create only checks that the class is on the classpath, and
 * nothing is built until createDataSourceFactory runs.
 */
package com.belbelix.sdk.vast.player.exoplayer;

import android.content.Context;

import com.belbelix.sdk.vast.player.exoplayer.ComponentProviders.DataSourceFactoryProvider;
import com.belbelix.sdk.vast.player.exoplayer.ComponentProviders.TransferListenerProvider;
import com.belbelix.sdk.vast.util.ReflectionHelper;

final class DataSourceFactory implements DataSourceFactoryProvider {

    private final Context context;
    private final TransferListenerProvider transferListenerProvider;
    /**
     * Asked for a new factory on every createDataSourceFactory call, so each result gets its own
     * upstream instance.
     */
    private final DataSourceFactoryProvider upstreamFactory;

    private DataSourceFactory(final Context context,
                              final TransferListenerProvider transferListenerProvider,
                              final DataSourceFactoryProvider upstreamFactory) {
        this.context = context;
        this.transferListenerProvider = transferListenerProvider;
        this.upstreamFactory = upstreamFactory;
    }

    private static boolean isAvailable() {
        return ReflectionHelper.classExists("com.google.android.exoplayer2.upstream.DefaultDataSourceFactory");
    }

    static DataSourceFactory create(final Context context,
                                    final TransferListenerProvider transferListenerProvider,
                                    final DataSourceFactoryProvider upstreamFactory) {
        return !isAvailable() ? null : new DataSourceFactory(context, transferListenerProvider, upstreamFactory);
    }

    @Override
    public Object createDataSourceFactory() throws ReflectiveOperationException {
        // Arguments match the parameter type array by position. The second and third types are
        // resolved by name at call time, so a missing class throws ClassNotFoundException here
        // rather than in create. Both the meter and the upstream factory are created anew on each
        // call.
        return ReflectionHelper.createInstanceWithArgs(
                "com.google.android.exoplayer2.upstream.DefaultDataSourceFactory",
                new Class[]{Context.class,
                        Class.forName("com.google.android.exoplayer2.h.r"),
                        Class.forName("com.google.android.exoplayer2.h.f$a")},
                new Object[]{context, transferListenerProvider.createBandwidthMeter(),
                        upstreamFactory.createDataSourceFactory()}
        );
    }
}

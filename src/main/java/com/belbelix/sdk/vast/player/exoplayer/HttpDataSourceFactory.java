/*
 * Builds ExoPlayer's DefaultHttpDataSourceFactory by reflection from a user agent string and a
 * bandwidth meter. create only checks that the class exists; each createDataSourceFactory call
 * makes a new meter and a new factory. ExoPlayerFactory uses it as the upstream of
 * DataSourceFactory.
 */
package com.belbelix.sdk.vast.player.exoplayer;

import com.belbelix.sdk.vast.player.exoplayer.ComponentProviders.DataSourceFactoryProvider;
import com.belbelix.sdk.vast.player.exoplayer.ComponentProviders.TransferListenerProvider;
import com.belbelix.sdk.vast.util.ReflectionHelper;

final class HttpDataSourceFactory implements DataSourceFactoryProvider {

    /**
     * Computed once by UserAgentProvider in ExoPlayerFactory and reused for every factory built
     * here.
     */
    private final String userAgent;
    private final TransferListenerProvider transferListenerProvider;

    private HttpDataSourceFactory(final String userAgent,
                                  final TransferListenerProvider transferListenerProvider) {
        this.userAgent = userAgent;
        this.transferListenerProvider = transferListenerProvider;
    }

    private static boolean isAvailable() {
        return ReflectionHelper.classExists("com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory");
    }

    static HttpDataSourceFactory create(final String userAgent,
                                        final TransferListenerProvider transferListenerProvider) {
        return !isAvailable() ? null : new HttpDataSourceFactory(userAgent, transferListenerProvider);
    }

    @Override
    public Object createDataSourceFactory() throws ReflectiveOperationException {
        // The constructor is found by the exact pair String plus the type loaded by name; that
        // type must resolve, or ClassNotFoundException is thrown before anything is constructed.
        return ReflectionHelper.createInstanceWithArgs(
                "com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory",
                new Class[]{String.class, Class.forName("com.google.android.exoplayer2.h.r")},
                new Object[]{userAgent, transferListenerProvider.createBandwidthMeter()}
        );
    }
}

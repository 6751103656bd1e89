/*
 * Creates ExoPlayer's DefaultBandwidthMeter by reflection and serves it under two roles,
 * BandwidthMeterProvider and TransferListenerProvider, so one factory object feeds both track
 * selection and data source setup. Each createBandwidthMeter call builds a new meter through the
 * no-argument constructor. create returns null when the class is absent.
 */
package com.belbelix.sdk.vast.player.exoplayer;

import com.belbelix.sdk.vast.player.exoplayer.ComponentProviders.BandwidthMeterProvider;
import com.belbelix.sdk.vast.player.exoplayer.ComponentProviders.TransferListenerProvider;
import com.belbelix.sdk.vast.util.ReflectionHelper;

import java.lang.reflect.InvocationTargetException;

final class BandwidthMeterFactory
        implements BandwidthMeterProvider, TransferListenerProvider {

    private BandwidthMeterFactory() {
    }

    private static boolean isAvailable() {
        return ReflectionHelper.classExists("com.google.android.exoplayer2.upstream.DefaultBandwidthMeter");
    }

    static BandwidthMeterFactory create() {
        return !isAvailable() ? null : new BandwidthMeterFactory();
    }

    /**
     * Every thrown type here is a ReflectiveOperationException subclass, so callers that declare
     * that type can pass it on unchanged.
     */
    @Override
    public Object createBandwidthMeter()
            throws ClassNotFoundException, InvocationTargetException,
            NoSuchMethodException, InstantiationException, IllegalAccessException {
        return ReflectionHelper.createInstance("com.google.android.exoplayer2.upstream.DefaultBandwidthMeter");
    }
}

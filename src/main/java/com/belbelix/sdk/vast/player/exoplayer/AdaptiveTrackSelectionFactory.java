/*
 * Builds ExoPlayer's AdaptiveTrackSelection.Factory by reflection, so the SDK runs without a
 * compile-time ExoPlayer dependency. The static create method returns null when that class is
 * missing from the classpath. Otherwise createFactory asks the stored bandwidth meter provider for
 * a fresh meter and passes it to the factory constructor.
 */
package com.belbelix.sdk.vast.player.exoplayer;

import com.belbelix.sdk.vast.player.exoplayer.ComponentProviders.BandwidthMeterProvider;
import com.belbelix.sdk.vast.player.exoplayer.ComponentProviders.TrackSelectionFactory;
import com.belbelix.sdk.vast.util.ReflectionHelper;

final class AdaptiveTrackSelectionFactory implements TrackSelectionFactory {

    private final BandwidthMeterProvider bandwidthMeterProvider;

    private AdaptiveTrackSelectionFactory(BandwidthMeterProvider bandwidthMeterProvider) {
        this.bandwidthMeterProvider = bandwidthMeterProvider;
    }

    private static boolean isAvailable() {
        return ReflectionHelper.classExists("com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection$Factory");
    }

    /**
     * Callers must null-check the result; ExoPlayerFactory treats null as "no ExoPlayer player can
     * be built".
     */
    static AdaptiveTrackSelectionFactory create(BandwidthMeterProvider bandwidthMeterProvider) {
        return !isAvailable() ? null : new AdaptiveTrackSelectionFactory(bandwidthMeterProvider);
    }

    @Override
    public Object createFactory() throws ReflectiveOperationException {
        // The constructor is looked up by its single parameter type, which is loaded by name. Any
        // lookup or construction failure, including one from building the meter, comes out as the
        // declared ReflectiveOperationException.
        return ReflectionHelper.createInstanceWithArgs("com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection$Factory",
                new Class[]{Class.forName("com.google.android.exoplayer2.h.d")},
                new Object[]{bandwidthMeterProvider.createBandwidthMeter()}
        );
    }
}

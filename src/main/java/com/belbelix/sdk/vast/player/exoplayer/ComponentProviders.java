package com.belbelix.sdk.vast.player.exoplayer;

/**
 * The ExoPlayer parts, each built by reflection when asked for. Every method returns the library
 * object, or throws when the library cannot build it.
 */
final class ComponentProviders {

    private ComponentProviders() {
    }

    interface BandwidthMeterProvider {
        Object createBandwidthMeter() throws ReflectiveOperationException;
    }

    interface TransferListenerProvider {
        Object createBandwidthMeter() throws ReflectiveOperationException;
    }

    interface DataSourceFactoryProvider {
        Object createDataSourceFactory() throws ReflectiveOperationException;
    }

    interface ExtractorsFactoryProvider {
        Object createExtractorsFactory() throws ReflectiveOperationException;
    }

    interface MediaSourceCreator {
        Object createMediaSource() throws ReflectiveOperationException;
    }

    interface TrackSelectionFactory {
        Object createFactory() throws ReflectiveOperationException;
    }

    interface TrackSelectorProvider {
        Object createTrackSelector() throws ReflectiveOperationException;
    }
}

/*
 * Builds ExoPlayer's DefaultTrackSelector by reflection around a track selection factory supplied
 * by a TrackSelectionFactory, which in ExoPlayerFactory is AdaptiveTrackSelectionFactory. create
 * only checks that the class exists. Each createTrackSelector call builds a new selection factory,
 * with its own bandwidth meter, and a new selector.
 */
package com.belbelix.sdk.vast.player.exoplayer;

import com.belbelix.sdk.vast.player.exoplayer.ComponentProviders.TrackSelectionFactory;
import com.belbelix.sdk.vast.player.exoplayer.ComponentProviders.TrackSelectorProvider;
import com.belbelix.sdk.vast.util.ReflectionHelper;

final class TrackSelectorFactory implements TrackSelectorProvider {

    private final TrackSelectionFactory trackSelectionFactory;

    private TrackSelectorFactory(final TrackSelectionFactory trackSelectionFactory) {
        this.trackSelectionFactory = trackSelectionFactory;
    }

    private static boolean isAvailable() {
        return ReflectionHelper.classExists("com.google.android.exoplayer2.trackselection.DefaultTrackSelector");
    }

    static TrackSelectorFactory create(TrackSelectionFactory trackSelectionFactory) {
        return !isAvailable() ? null : new TrackSelectorFactory(trackSelectionFactory);
    }

    @Override
    public Object createTrackSelector()
            throws ReflectiveOperationException {
        // The single constructor parameter type is loaded by name; a failure from the nested
        // createFactory call passes on as a ReflectiveOperationException.
        return ReflectionHelper.createInstanceWithArgs(
                "com.google.android.exoplayer2.trackselection.DefaultTrackSelector",
                new Class[]{Class.forName("com.google.android.exoplayer2.g.f$a")},
                new Object[]{trackSelectionFactory.createFactory()}
        );
    }
}

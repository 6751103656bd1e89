/*
 * Assembles an ExoPlayer-backed MediaPlayerController entirely through reflection and returns null
 * as soon as any required piece is unavailable. One BandwidthMeterFactory is shared by both halves
 * of the build. The player half runs adaptive track selection, track selector and player instance;
 * the media half runs user agent, HTTP data source, default data source and extractors. The media
 * half only checks availability here; its ExoPlayer objects are made when a URI is prepared.
 */
package com.belbelix.sdk.vast.player.exoplayer;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.belbelix.sdk.vast.player.MediaPlayerController;
import com.belbelix.sdk.vast.player.exoplayer.ComponentProviders.BandwidthMeterProvider;
import com.belbelix.sdk.vast.player.exoplayer.ComponentProviders.DataSourceFactoryProvider;
import com.belbelix.sdk.vast.player.exoplayer.ComponentProviders.ExtractorsFactoryProvider;
import com.belbelix.sdk.vast.player.exoplayer.ComponentProviders.MediaSourceCreator;
import com.belbelix.sdk.vast.player.exoplayer.ComponentProviders.TransferListenerProvider;

/**
 * Creates an ExoPlayer based {@link MediaPlayerController}
 */
public final class ExoPlayerFactory {

    /**
     * Creates {@link MediaPlayerController} based on ExoPlayer
     *
     * @param context android context
     * @return {@link MediaPlayerController} implementation based on ExoPlayer or null
     * if the provided environment doesn't meet certain conditions
     */
    public static MediaPlayerController createPlayer(final Context context) {
        // Devices below API level 16 get null before any class lookup.
        if (Build.VERSION.SDK_INT < 16) {
            return null;
        }
        final BandwidthMeterFactory bandwidthMeterFactory = BandwidthMeterFactory.create();
        if (bandwidthMeterFactory == null) {
            return null;
        }
        // The only step that creates a real ExoPlayer object right away; PlayerCreator swallows
        // construction errors and returns null.
        final ReflectivePlayer player = createExoPlayer(context, bandwidthMeterFactory);
        if (player == null) {
            return null;
        }
        // The same meter factory is passed in, acting here as the TransferListenerProvider.
        final ExoPlayerAdapter.MediaSourceResolver mediaSourceResolver =
                createMediaSourceFactory(context, bandwidthMeterFactory);
        if (mediaSourceResolver == null) {
            return null;
        }
        return new ExoPlayerAdapter(player, mediaSourceResolver);
    }

    private static ReflectivePlayer createExoPlayer(final Context context,
                                                    final BandwidthMeterProvider bandwidthMeterProvider) {
        final AdaptiveTrackSelectionFactory adaptiveTrackSelectionFactory =
                AdaptiveTrackSelectionFactory.create(bandwidthMeterProvider);
        if (adaptiveTrackSelectionFactory == null) {
            return null;
        }
        final TrackSelectorFactory trackSelectorFactory =
                TrackSelectorFactory.create(adaptiveTrackSelectionFactory);
        if (trackSelectorFactory == null) {
            return null;
        }
        return PlayerCreator.createPlayer(context, trackSelectorFactory);
    }

    private static ExoPlayerAdapter.MediaSourceResolver createMediaSourceFactory(
            final Context context, final TransferListenerProvider transferListenerProvider) {
        // The fixed string goes in as the second argument of the reflective getUserAgent call; a
        // null result stops the build.
        final String userAgent = UserAgentProvider.getUserAgent(context, "Belbelix_SDK");
        if (userAgent == null) {
            return null;
        }
        final HttpDataSourceFactory httpDataSourceFactory =
                HttpDataSourceFactory.create(userAgent, transferListenerProvider);
        if (httpDataSourceFactory == null) {
            return null;
        }
        // The HTTP factory becomes the upstream of the default data source factory. Both
        // availability checks run before the combined null test.
        final DataSourceFactory dataSourceFactory =
                DataSourceFactory.create(context, transferListenerProvider, httpDataSourceFactory);
        final ExtractorsFactory extractorsFactory = ExtractorsFactory.create();
        if (dataSourceFactory == null || extractorsFactory == null) {
            return null;
        }
        // The handler is bound to the main looper. The listener argument is null, so the created
        // media sources get a null load-error listener and no proxy is built for it.
        return new MediaSourceFactory(dataSourceFactory, extractorsFactory,
                new Handler(Looper.getMainLooper()), null);
    }

    /**
     * Holds the shared data source and extractors providers and hands out a new
     * ExtractorMediaSource wrapper per URI; the wrapper builds ExoPlayer objects only when
     * ReflectivePlayer.prepare asks for them.
     */
    private static class MediaSourceFactory implements ExoPlayerAdapter.MediaSourceResolver {

        private final DataSourceFactoryProvider dataSourceFactory;
        private final ExtractorsFactoryProvider extractorsFactory;
        private final Handler handler;
        private final ExtractorMediaSource.LoadErrorListener loadErrorListener;

        private MediaSourceFactory(final DataSourceFactoryProvider dataSourceFactory,
                                   final ExtractorsFactoryProvider extractorsFactory,
                                   final Handler handler,
                                   final ExtractorMediaSource.LoadErrorListener loadErrorListener) {
            this.dataSourceFactory = dataSourceFactory;
            this.extractorsFactory = extractorsFactory;
            this.handler = handler;
            this.loadErrorListener = loadErrorListener;
        }

        @Override
        public MediaSourceCreator createMediaSource(final Uri uri) {
            // Availability is checked again on each call; a null result becomes a
            // NullPointerException, so setUri fails at once rather than prepareAsync reporting an
            // uninitialized source.
            final ExtractorMediaSource mediaSource = ExtractorMediaSource.create(uri,
                    dataSourceFactory, extractorsFactory, handler, loadErrorListener);
            if (mediaSource == null) {
                throw new NullPointerException("Couldn't instantiate MediaSource");
            }
            return mediaSource;
        }
    }
}

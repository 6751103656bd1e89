/*
 * Builds ExoPlayer's DefaultExtractorsFactory by reflection through its no-argument constructor,
 * making a new instance on each createExtractorsFactory call. create returns null when that class
 * is not on the classpath, and ExoPlayerFactory then gives up on the whole player.
 */
package com.belbelix.sdk.vast.player.exoplayer;

import com.belbelix.sdk.vast.player.exoplayer.ComponentProviders.ExtractorsFactoryProvider;
import com.belbelix.sdk.vast.util.ReflectionHelper;

final class ExtractorsFactory implements ExtractorsFactoryProvider {

    private ExtractorsFactory() {
    }

    private static boolean isAvailable() {
        return ReflectionHelper.classExists("com.google.android.exoplayer2.extractor.DefaultExtractorsFactory");
    }

    static ExtractorsFactory create() {
        return !isAvailable() ? null : new ExtractorsFactory();
    }

    @Override
    public Object createExtractorsFactory() throws ReflectiveOperationException {
        return ReflectionHelper.createInstance(
                "com.google.android.exoplayer2.extractor.DefaultExtractorsFactory");
    }
}

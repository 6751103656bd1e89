/*
 * Makes the ExoPlayer instance by calling a static newSimpleInstance method by reflection, with a
 * Context and a freshly built track selector, and wraps the result in ReflectivePlayer. Null comes
 * back when the named class is missing or when anything in the call throws, track selector
 * construction included.
 */
package com.belbelix.sdk.vast.player.exoplayer;

import android.content.Context;

import com.belbelix.sdk.vast.player.exoplayer.ComponentProviders.TrackSelectorProvider;
import com.belbelix.sdk.vast.util.ReflectionHelper;

final class PlayerCreator {

    private static boolean isAvailable() {
        return ReflectionHelper.classExists("com.google.android.exoplayer2.g");
    }

    static ReflectivePlayer createPlayer(final Context context,
                                         final TrackSelectorProvider trackSelectorProvider) {
        if (!isAvailable()) {
            return null;
        }
        try {
            // The invoker has no target object and is pointed at the class loaded by name. The
            // track selector is created inside this try, so its failures are swallowed too.
            return new ReflectivePlayer(
                    new ReflectionHelper.MethodInvoker(null, "newSimpleInstance")
                            .withTargetClass(Class.forName("com.google.android.exoplayer2.g"))
                            .addParam(Context.class, context)
                            .addParam(Class.forName("com.google.android.exoplayer2.g.h"),
                                    trackSelectorProvider.createTrackSelector())
                            .invoke()
            );
        } catch (Exception e) {
            // no-op
        }
        return null;
    }
}

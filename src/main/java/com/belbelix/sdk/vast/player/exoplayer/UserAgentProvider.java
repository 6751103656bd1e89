/*
 * Calls a static getUserAgent method taking a Context and a String, by reflection on a class
 * loaded by name, and returns its result. Null is returned when that class is missing or the call
 * throws, and ExoPlayerFactory then abandons the build.
 */
package com.belbelix.sdk.vast.player.exoplayer;

import android.content.Context;

import com.belbelix.sdk.vast.util.ReflectionHelper;

final class UserAgentProvider {

    private static boolean isAvailable() {
        return ReflectionHelper.classExists("com.google.android.exoplayer2.i.s");
    }

    static String getUserAgent(final Context context, final String userAgent) {
        if (!isAvailable()) {
            return null;
        }
        try {
            return (String) new ReflectionHelper.MethodInvoker(null, "getUserAgent")
                    .withTargetClass(Class.forName("com.google.android.exoplayer2.i.s"))
                    .addParam(Context.class, context)
                    .addParam(String.class, userAgent)
                    .invoke();
        } catch (Exception e) {
            // no-op
        }
        return null;
    }

}

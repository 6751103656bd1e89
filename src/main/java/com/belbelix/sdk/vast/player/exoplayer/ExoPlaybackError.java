/*
 * Turns an ExoPlayer playback exception into the SDK's ErrorType code by reading fields by
 * reflection. The class's TYPE_SOURCE and TYPE_RENDERER constants are read once, in the static
 * initializer. getCode then reads the type field of the wrapped Throwable and compares it with
 * them. Any lookup failure becomes an IllegalStateException, and one thrown during static
 * initialization surfaces as ExceptionInInitializerError and leaves the class unusable.
 */
package com.belbelix.sdk.vast.player.exoplayer;

import com.belbelix.sdk.vast.player.ErrorType;

import java.lang.reflect.Field;

public class ExoPlaybackError implements ErrorType {

    private static final int TYPE_SOURCE;
    private static final int TYPE_RENDERER;

    static {
        TYPE_SOURCE = readTypeSource();
        TYPE_RENDERER = readTypeRenderer();
    }

    private final Throwable cause;

    ExoPlaybackError(final Throwable cause) {
        this.cause = cause;
    }

    @Override
    public int getCode() {
        // Example: a cause whose type equals TYPE_SOURCE yields 0, one equal to TYPE_RENDERER
        // yields 1, and every other type value yields 4.
        final int type = resolveType();
        if (type == TYPE_SOURCE) {
            return 0;
        } else if (type == TYPE_RENDERER) {
            return 1;
        } else {
            return 4;
        }
    }

    private int resolveType() {
        // The cause must be an instance of the loaded exception class; a null or differently typed
        // cause makes getInt fail, and that failure is rethrown as IllegalStateException.
        return readIntFieldValue("type", loadPlaybackExceptionClass(), cause);
    }

    private static Class loadPlaybackExceptionClass() {
        try {
            return Class.forName("com.google.android.exoplayer2.e");
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("Failed to find a class [com.google.android.exoplayer2.ExoPlaybackException]");
        }
    }

    private static int readTypeSource() {
        return readIntField("TYPE_SOURCE", loadPlaybackExceptionClass());
    }

    private static int readTypeRenderer() {
        return readIntField("TYPE_RENDERER", loadPlaybackExceptionClass());
    }

    private static int readIntField(final String fieldName, final Class fieldClass) {
        return readIntFieldValue(fieldName, fieldClass, null);
    }

    @SuppressWarnings("ConstantConditions")
    private static int readIntFieldValue(final String fieldName, final Class fieldClass,
                                         final Object object) {
        try {
            // getField finds only public fields, inherited ones included.
            final Field field = fieldClass.getField(fieldName);
            return field.getInt(object);
        } catch (Exception e) {
            throw new IllegalStateException("Failed to get value from field [" + fieldName + "]", e);
        }
    }
}

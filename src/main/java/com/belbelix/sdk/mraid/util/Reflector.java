/*
 * Creates reflective MethodCall builders through a static entry point that delegates to one shared
 * default instance.
 */
package com.belbelix.sdk.mraid.util;

public class Reflector {
    private static Reflector defaultInstance = new Reflector();

    public static Reflection.MethodCall call(Object target, String methodName) {
        return defaultInstance.prepare(target, methodName);
    }

    public Reflection.MethodCall prepare(Object target, String methodName) {
        return new Reflection.MethodCall(target, methodName);
    }
}

/*
 * Builds reflection MethodCall objects for an object and method name through a replaceable shared
 * instance; static create forwards to the instance last passed to setInstance, so a subclass
 * overriding internalCreate changes every create result.
 */
package com.belbelix.sdk.utils;

import com.belbelix.sdk.mraid.util.Reflection;

/**
 * Factory that creates proper MethodCall objects from Reflection
 */
public class ReflectionMethodBuilderFactory {

    protected static ReflectionMethodBuilderFactory instance = new ReflectionMethodBuilderFactory();

    public static void setInstance(ReflectionMethodBuilderFactory newInstance) {
        instance = newInstance;
    }

    public static Reflection.MethodCall create(Object classInstance, String method) {
        return instance.internalCreate(classInstance, method);
    }

    public Reflection.MethodCall internalCreate(Object classInstance, String method) {
        return new Reflection.MethodCall(classInstance, method);
    }
}

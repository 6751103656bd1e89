package com.belbelix.sdk.utils;

/**
 * Factory that creates proper MethodBuilder objects from Reflection
 */
public class ReflectionMethodBuilderFactory {

    protected static ReflectionMethodBuilderFactory instance = new ReflectionMethodBuilderFactory();

    public static void setInstance(ReflectionMethodBuilderFactory newInstance) {
        instance = newInstance;
    }

    public static Reflection.MethodBuilder create(Object classInstance, String method) {
        return instance.internalCreate(classInstance, method);
    }

    public Reflection.MethodBuilder internalCreate(Object classInstance, String method) {
        return new Reflection.MethodBuilder(classInstance, method);
    }
}

package com.belbelix.sdk.vast.util;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Helper class for reflection calls
 */
@SuppressWarnings("unused")
public class ReflectionHelper {
    /**
     * Returns a declared {@link Method} that is found at the provided {@code targetClass} or its superclasses
     *
     * @param targetClass The {@link Class} to search for the method
     * @param methodName  The name of the {@link Method} to retrieve
     * @param paramTypes  The set of parameters of the {@link Method} to retrieve
     * @return The {@link Method} found
     * @throws NoSuchMethodException Thrown to indicate that a particular method could not be found.
     */
    private static Method findMethod(final Class<?> targetClass, final String methodName, final Class<?>... paramTypes) throws NoSuchMethodException {
        // Walks from targetClass up through its superclasses with getDeclaredMethod, so private
        // and protected methods are found too. Methods declared only in interfaces are not. The
        // nearest declaration wins, so a subclass override shadows its superclass version.
        for (Class<?> clazz = targetClass; clazz != null; clazz = clazz.getSuperclass()) {
            try {
                // Parameter types must match exactly. int.class and Integer.class differ, and a
                // subtype does not match a parameter declared as its supertype.
                return clazz.getDeclaredMethod(methodName, paramTypes);
            } catch (final NoSuchMethodException ignored) {
            }
        }
        // Also reached when targetClass is null, since the loop never runs. The exception carries
        // no message.
        throw new NoSuchMethodException();
    }

    /**
     * Checks if a {@link Class} with the provided {@code classNamespace} exists
     *
     * @param classNamespace The namespace of the {@link Class} to check for existence
     * @return true if the class with that namespace exists, false otherwise
     */
    public static boolean classExists(String classNamespace) {
        try {
            // Class.forName initializes the class, so its static initializers run as a side effect
            // of this check.
            Class.forName(classNamespace);
            return true;
        } catch (final ClassNotFoundException ignored) {
        }
        return false;
    }

    /**
     * Creates a new instance of {@code T} using the default constructor of the provided class namespace.
     * Sets the instance constructor to be accessible in case it's an internal one
     *
     * @param classNamespace The namespace of the {@link Class} to create the new instance from
     * @param <T>            A generic type defining the type of the instance to be returned
     * @return The instance created
     * @throws ClassNotFoundException    Thrown when an application tries to load in a class through its string
     *                                   name using reflection using {@link Class#forName(String, boolean, ClassLoader)}
     * @throws NoSuchMethodException     Thrown to indicate that a particular method could not be found.
     * @throws IllegalAccessException    An IllegalAccessException is thrown when an application tries to reflectively
     *                                   create an instance (other than an array), set or gets a field, or invokes a method,
     *                                   but the currently executing method does not have access to the definition of the
     *                                   specified class, field, method or constructor.
     * @throws InstantiationException    An InstantiationException is thrown when an application tries to create an
     *                                   instance of a class using the newInstance method in class Class, but the specified
     *                                   class object cannot be instantiated for one of several reasons.
     * @throws InvocationTargetException Thrown if a method you are trying to access throws an exception. This
     *                                   exception is a wrapper of the original exception, which can be resolved using
     *                                   {@link InvocationTargetException#getCause()}
     * @throws NullPointerException      Thrown when an application attempts to use {@code null} in a case where an object
     *                                   is required
     */
    public static <T> T createInstance(final String classNamespace) throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException, NullPointerException {
        // Needs a no-argument constructor. Because of setAccessible it may be private.
        final Constructor<?> constructor = Class.forName(classNamespace).getDeclaredConstructor();
        constructor.setAccessible(true);
        // The cast is unchecked, so a wrong T surfaces as ClassCastException where the caller
        // assigns the result.
        return (T) constructor.newInstance();
    }

    /**
     * Creates a new instance of {@code T} using the provided class namespace and arguments.
     * Sets the instance constructor to be accessible in case it's an internal one
     *
     * @param classNamespace The namespace of the {@link Class} to create the new instance from
     * @param paramTypes     The constructor's parameters types
     * @param argValues      The values of the constructor's parameters
     * @param <T>            A generic type defining the type of the instance to be returned
     * @return The instance created
     * @throws ClassNotFoundException    Thrown when an application tries to load in a class through its string
     *                                   name using reflection using {@link Class#forName(String, boolean, ClassLoader)}
     * @throws NoSuchMethodException     Thrown to indicate that a particular method could not be found.
     * @throws IllegalAccessException    An IllegalAccessException is thrown when an application tries to reflectively
     *                                   create an instance (other than an array), set or gets a field, or invokes a method,
     *                                   but the currently executing method does not have access to the definition of the
     *                                   specified class, field, method or constructor.
     * @throws InstantiationException    An InstantiationException is thrown when an application tries to create an
     *                                   instance of a class using the newInstance method in class Class, but the specified
     *                                   class object cannot be instantiated for one of several reasons.
     * @throws InvocationTargetException Thrown if a method you are trying to access throws an exception. This
     *                                   exception is a wrapper of the original exception, which can be resolved using
     *                                   {@link InvocationTargetException#getCause()}
     */
    public static <T> T createInstanceWithArgs(final String classNamespace, final Class[] paramTypes, final Object[] argValues) throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {
        // paramTypes must list the declared constructor types exactly and in order. argValues must
        // match them in count and order.
        final Constructor<?> constructor = Class.forName(classNamespace).getDeclaredConstructor(paramTypes);
        constructor.setAccessible(true);
        return (T) constructor.newInstance(argValues);
    }

    /**
     * Wrapper class for helping the invocation of any (static or non-static) method of
     * any class, when using reflection
     */
    public static class MethodInvoker {
        /**
         * Null for static calls. The class to search then comes only from withTargetClass.
         */
        private final Object target;
        private final String methodName;
        /**
         * paramTypes and args are parallel lists: entry i of each describes the same argument.
         */
        private final List<Class<?>> paramTypes;
        private final List<Object> args;
        private boolean accessible;
        private boolean staticCall;
        private Class<?> targetClass;

        /**
         * Creates a new {@link MethodInvoker} for the provided {@code methodName} on the provided {@code target}
         *
         * @param target     The instance of the {@link Class} that hold the {@link Method} to be invoked
         * @param methodName The method name to be invoked
         */
        public MethodInvoker(Object target, String methodName) {
            this.target = target;
            this.methodName = methodName;
            paramTypes = new ArrayList<>();
            args = new ArrayList<>();
            // With a null target, targetClass stays null until withTargetClass is called. Invoking
            // before that ends in NoSuchMethodException.
            targetClass = target != null ? target.getClass() : null;
        }

        /**
         * Adds a {@link Method} parameter to the {@link MethodInvoker}
         *
         * @param type  The type of the parameter
         * @param value The value given to the parameter
         * @param <T>   A generic type parameter
         * @return {@code this} {@link MethodInvoker} after adding the supplied {@link Method} parameter
         */
        public <T> MethodInvoker addParam(final Class<?> type, final T value) {
            // Call order defines the signature matched by invoke. A null value is allowed, and its
            // type still counts toward the signature.
            paramTypes.add(type);
            args.add(value);
            return this;
        }

        /**
         * Defines that the {@link Method} to be invoked is called statically, being found in the
         * provided class
         *
         * @param targetClass The {@link Class} that contains the method to be invoked
         * @return {@code this} {@link MethodInvoker} after setting up the method as static method
         */
        public MethodInvoker withTargetClass(final Class<?> targetClass) {
            // Makes invoke pass a null receiver, even if a target was given to the constructor.
            staticCall = true;
            this.targetClass = targetClass;
            return this;
        }

        /**
         * Performs the invocation on the method on the provided target
         *
         * @return The result of the {@link Method#invoke(Object, Object...)} call
         * @throws Exception Any exception thrown from the {@link Method#invoke(Object, Object...)} call,
         *                   is forwarded to the caller
         */
        public Object invoke() throws Exception {
            final Class[] parameterTypes = new Class[paramTypes.size()];
            paramTypes.toArray(parameterTypes);
            final Method targetMethod = findMethod(targetClass, methodName, parameterTypes);
            // Without setAccessible(true), invoking a method this class cannot access, such as a
            // private one found above, throws IllegalAccessException.
            if (accessible) {
                targetMethod.setAccessible(true);
            }
            final Object[] parameterValues = args.toArray();

            if (staticCall) {
                // Static methods ignore the receiver, so null is passed.
                return targetMethod.invoke(null, parameterValues);
            }

            // Exceptions thrown inside the invoked method reach the caller wrapped in
            // InvocationTargetException.
            return targetMethod.invoke(target, parameterValues);
        }
    }
}

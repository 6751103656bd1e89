/*
 * Builds and runs a reflective method call. Arguments are added with their declared types, onClass
 * makes the call static, and invoke finds the method by exact parameter types on the target class
 * or a superclass before calling it.
 */
package com.belbelix.sdk.mraid.util;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class Reflection {
    public static class MethodCall {
        private final Object target;
        private final String methodName;
        private final List<Class<?>> paramTypes;
        private final List<Object> args;
        private boolean accessible;
        private boolean isStatic;
        private Class<?> targetClass;

        public MethodCall(Object target, String methodName) {
            this.target = target;
            this.methodName = methodName;
            this.paramTypes = new ArrayList<>();
            this.args = new ArrayList<>();
            this.targetClass = target != null ? target.getClass() : null;
        }

        /**
         * Types and values are appended in the same order, which must match the parameter list of
         * the method sought.
         */
        public <T> MethodCall withArg(Class<T> clz, T arg) {
            paramTypes.add(clz);
            args.add(arg);
            return this;
        }

        public MethodCall onClass(Class<?> clz) {
            this.isStatic = true;
            this.targetClass = clz;
            return this;
        }

        /**
         * With a null target and no onClass, targetClass is null, so findMethod throws
         * NoSuchMethodException; exceptions from the invoked method arrive wrapped in
         * InvocationTargetException.
         */
        public Object invoke() throws Exception {
            Class[] pt = new Class[paramTypes.size()];
            paramTypes.toArray(pt);

            Method method = Reflection.findMethod(targetClass, methodName, pt);
            if (accessible) {
                method.setAccessible(true);
            }

            Object result;
            Object[] params = args.toArray();

            if (isStatic) {
                result = method.invoke(null, params);
            }
            else {
                result = method.invoke(target, params);
            }

            return result;
        }
    }

    private static Method findMethod(Class<?> clz, String methodName, Class<?>... params)
        throws NoSuchMethodException {
        // getDeclaredMethod also finds non-public methods but needs exact types, so a parameter
        // declared as Object is not found when String is passed as its type.
        while (clz != null) {
            try {
                return clz.getDeclaredMethod(methodName, params);
            }
            catch (NoSuchMethodException e) {
                clz = clz.getSuperclass();
            }
        }
        throw new NoSuchMethodException();
    }
}

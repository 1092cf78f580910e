/*
 * Finds and calls methods by reflection, including non-public methods inherited from superclasses.
 * Build a MethodInvoker with a target and a method name, optionally switch to a static class, and
 * add typed parameters in order. Then invoke resolves the method through findMethod, makes it
 * accessible and calls it.
 */
package com.lanvenor.datahub.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class Reflection {

    /**
     * Searches the methods declared on the class and then on each superclass, so private members
     * are found but interfaces are not; types must match exactly, and int.class is not
     * Integer.class.
     */
    public static Method findMethod(final Class<?> declaringClass, final String name,
            final Class<?>... parameterTypes) throws NoSuchMethodException {

        Class<?> current = declaringClass;
        while (current != null) {

            try {
                return current.getDeclaredMethod(name, parameterTypes);
            } catch (final NoSuchMethodException ignored) {
                current = current.getSuperclass();
            }
        }

        // Reached when the chain runs out or declaringClass is null.
        throw new NoSuchMethodException();
    }

    /**
     * 方法执行程序实现
     */
    public static class MethodInvoker {

        private final Object target;
        private final String methodName;
        private Class<?> targetClass;
        private boolean accessible = true;
        private boolean isStatic;
        private List<Class<?>> paramTypes;
        private List<Object> paramValues;

        public MethodInvoker(Object target, String methodName) {

            this.target = target;
            this.methodName = methodName;
            paramTypes = new ArrayList<Class<?>>();
            paramValues = new ArrayList<Object>();

            // With a null target and no useStatic, invoke has no class to search and throws
            // NoSuchMethodException.
            targetClass = (target != null ? target.getClass() : null);
        }

        public MethodInvoker useStatic(Class<?> ofTargetClass) {

            // Static calls pass null as the receiver, so target is ignored.
            isStatic = true;
            this.targetClass = ofTargetClass;
            return this;
        }

        public <T> MethodInvoker addParam(Class<T> paramType, T paramValue) {

            paramTypes.add(paramType);
            paramValues.add(paramValue);
            return this;
        }

        public Object invoke()
                throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {

            Class[] paramTypeArray = new Class[paramTypes.size()];
            paramTypeArray = paramTypes.toArray(paramTypeArray);
            Method method = findMethod(targetClass, methodName, paramTypeArray);
            if (accessible) {

                method.setAccessible(true);
            }
            Object[] paramValueArray = paramValues.toArray();
            return method.invoke((isStatic ? null : target), paramValueArray);
        }
    }
}

/*
 * Returns a class's fully qualified runtime name through a lazily created shared instance; nested
 * classes come back in binary form, such as Outer$Inner.
 */
package com.tortalor.baselayer.utils;

/**
 * Class类名工具
 */
public class ClassNameUtils {

    private static ClassNameUtils instance;

    private ClassNameUtils() {

    }

    public static ClassNameUtils getInstance() {
        synchronized (ClassNameUtils.class) {
            if (null == instance) {
                instance = new ClassNameUtils();
            }
        }
        return instance;
    }

    public String getClassName(Class clazz) {
        return clazz.getName();
    }

}

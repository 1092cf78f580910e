package com.lanvenor.datahub.util;

/**
 * 方法执行程序工厂类实现
 */
public class MethodInvokerFactory {
    /**
     * The field is package-visible and not final, so a subclass overriding createInvoker can be
     * swapped in.
     */
    static MethodInvokerFactory instance = new MethodInvokerFactory();

    /**
     * get a method invoker
     * 
     * @param target invoke target
     * @param methodName method name
     * @return MethodInvoker
     */
    public static Reflection.MethodInvoker create(Object target, String methodName) {
        return instance.createInvoker(target, methodName);
    }

    protected Reflection.MethodInvoker createInvoker(Object target, String methodName) {
        return new Reflection.MethodInvoker(target, methodName);
    }
}

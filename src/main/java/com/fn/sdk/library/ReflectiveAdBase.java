/*
 * Base for channel adapters that reach channel SDK classes by name through reflection and report
 * failures through a shared BaseAd callback.
 */
package com.fn.sdk.library;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
* 主要用于渠道反射调用相关
*/
public abstract class ReflectiveAdBase<T> {

    /**
     * 回调监听器
     */
    public BaseAd callback;

    /**
     * 通过反射获取类构造对象
     */
    public Constructor<?> findConstructor(String className, Class<?>... parameterTypes) throws NoSuchMethodException, ClassNotFoundException {
        // Class.forName loads and initializes the class; a missing class throws
        // ClassNotFoundException to the caller.
        Class<?> clazz = Class.forName(className);
        // getConstructor finds only public constructors whose parameter types match exactly.
        return clazz.getConstructor(parameterTypes);
    }

    /**
     * 通过反射获取方法
     */
    public Method findMethod(String className, String methodName, Class<?>... parameterTypes) throws ClassNotFoundException, NoSuchMethodException {
        Class<?> clazz = Class.forName(className);
        // getMethod finds only public methods, including inherited ones; setAccessible then lifts
        // access checks for later invoke calls.
        Method method = clazz.getMethod(methodName, parameterTypes);
        method.setAccessible(true);
        return method;
    }

    /**
     * 设置回调监听器
     */
    public void setCallback(BaseAd callback) {
        // Subclasses call callback.reportError on their failure paths, so this must be set before
        // loading, or those paths throw NullPointerException.
        this.callback = callback;
    }

}

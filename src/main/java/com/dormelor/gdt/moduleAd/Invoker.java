package com.dormelor.gdt.moduleAd;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Builds a proxy of an SDK listener interface that hands every call on to the method of the same
 * name on the module's own listener. An SDK error object (getErrorCode/getErrorMsg) is handed on
 * as (int code, String message).
 */
public class Invoker<T> implements InvocationHandler {
    private Object target;

    @SuppressWarnings("unchecked")
    public T getInstance(Class<T> listenerClass, Object target) {
        this.target = target;
        return (T) Proxy.newProxyInstance(listenerClass.getClassLoader(), new Class<?>[]{listenerClass}, this);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getDeclaringClass() == Object.class) {
            return method.invoke(this, args);
        }
        // Without a listener every call is dropped.
        if (target == null) {
            return null;
        }
        try {
            try {
                return target.getClass().getMethod(method.getName(), method.getParameterTypes()).invoke(target, args);
            } catch (NoSuchMethodException e) {
                if (args != null && args.length == 1 && args[0] != null) {
                    Object error = args[0];
                    int code = (Integer) error.getClass().getMethod("getErrorCode").invoke(error);
                    String message = (String) error.getClass().getMethod("getErrorMsg").invoke(error);
                    return target.getClass().getMethod(method.getName(), int.class, String.class).invoke(target, code, message);
                }
                throw e;
            }
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}

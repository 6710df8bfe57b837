/*
 * Reflection handler that logs each proxied method's name and then runs the same method on the
 * wrapped target, returning its result.
 */
package com.ralmenix.vdoor.call;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import static com.ralmenix.vdoor.util.VdoorLog.debug;

public class LoggingInvocationHandler implements InvocationHandler {
    private Object target;

    public LoggingInvocationHandler(Object target) {
        this.target = target;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        debug(method.getName());
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            // Unwraps the reflection wrapper, so callers of the proxy see the target's own
            // exception rather than InvocationTargetException.
            throw e.getCause();
        }
    }
}

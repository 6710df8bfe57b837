/*
 * Replaces the IActivityManager instance cached in ActivityManager's static singleton with a
 * dynamic proxy, so that exceptions from reportSizeConfigurations are logged and swallowed instead
 * of reaching the caller. installHook reads the singleton by reflection, wraps its current
 * mInstance in ActivityManagerProxyHandler, and writes the proxy back. Once that is done, calls
 * that go through the singleton pass through invoke. Other methods are forwarded unchanged, and
 * their reflective wrapper exceptions are unwrapped. Any reflection failure is logged and leaves
 * the singleton as it was.
 */
package com.ralmenix.smartcommunity.util;

import android.app.ActivityManager;
import android.os.Build;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class ActivityManagerHook {
    private static final String TAG = "HookActivityManager";

    /**
     * 用代理替换 IActivityManagerSingleton 中的 mInstance，拦截 reportSizeConfigurations 的异常
     */
    public static void installHook() {
        // The singleton field is only looked up on API 26 and above; older versions log a message
        // and return without changing anything.
        if (Build.VERSION.SDK_INT < 26) {
            DebugLog.info(TAG, "hook return, not match version");
            return;
        }

        try {
            Field fieldIActivityManagerSingleton = ActivityManager.class.getDeclaredField("IActivityManagerSingleton");
            fieldIActivityManagerSingleton.setAccessible(true);
            // The field is static, so it is read with a null receiver.
            Object objIActivityManagerSingleton = fieldIActivityManagerSingleton.get(null);
            if (objIActivityManagerSingleton == null) {
                return;
            }
            // mInstance is declared on the direct superclass of the singleton object's runtime
            // class, so a missing superclass ends the hook quietly.
            Class clazzSingleton = objIActivityManagerSingleton.getClass().getSuperclass();
            if (clazzSingleton == null) {
                return;
            }
            Field fieldInstance = clazzSingleton.getDeclaredField("mInstance");
            fieldInstance.setAccessible(true);

            // The current instance is captured before it is replaced and becomes the target that
            // every proxied call is forwarded to.
            Object objInstance = fieldInstance.get(objIActivityManagerSingleton);

            Class clazzIActivityManager = Class.forName("android.app.IActivityManager");
            Class[] interfaces = new Class[1];
            interfaces[0] = clazzIActivityManager;
            // The proxy implements only IActivityManager and uses that interface's class loader.
            Object objProxy = Proxy.newProxyInstance(clazzIActivityManager.getClassLoader(), interfaces, new ActivityManagerProxyHandler(objInstance));
            fieldInstance.set(objIActivityManagerSingleton, objProxy);
            DebugLog.info(TAG, "hook success!");
        } catch (Exception e) {
            // Any reflection failure, such as a renamed field, is logged here and the hook is
            // simply not installed.
            DebugLog.warn(TAG, "" + e);
        }
    }

    /**
     * 转发所有调用，reportSizeConfigurations 出错时返回 null
     */
    private static class ActivityManagerProxyHandler implements InvocationHandler {
        private final Object target;

        public ActivityManagerProxyHandler(Object target) {
            this.target = target;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            String methodName = method.getName();
            // The match is by name only, so every overload with this name gets the swallowing
            // behaviour.
            if ("reportSizeConfigurations".equals(methodName)) {
                try {
                    DebugLog.warn(TAG, "reportSizeConfigurations invoke execute ");
                    return method.invoke(target, args);
                } catch (Exception e) {
                    DebugLog.warn(TAG, "reportSizeConfigurations exception: " + e.getMessage());
                    return null;
                }
            }

            try {
                return method.invoke(target, args);
            } catch (InvocationTargetException e) {
                // The original cause is rethrown so callers see the same exception type the real
                // object threw; the wrapper is rethrown only when it has no cause.
                throw e.getCause() != null ? e.getCause() : e;
            }
        }
    }

}

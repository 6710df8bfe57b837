/*
 * Base for one ad channel: subclasses report their channel, package, SDK name and version and
 * build a channel object of type T from a Context and a ChannelDataBean. The two helpers load a
 * class by name at run time and return one of its public constructors or methods.
 */
package com.fn.sdk.library;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public abstract class AdChannel<T> {

    public abstract String getChannel();

    public abstract String getPackageName();

    public abstract String getSdkName();

    public abstract String getVersion();

    public abstract T init(Context context, ChannelDataBean data);

    public Constructor<?> getInstanceConstructor(String className, Class<?>... argTypes) throws NoSuchMethodException, ClassNotFoundException {
        Class<?> cl = Class.forName(className);
        return cl.getConstructor(argTypes);//获取构造函数
    }

    /**
     * getMethod also finds public instance and inherited methods; only calling the result with a
     * null receiver requires a static method.
     */
    public Method getStaticMethod(String className, String methodName, Class<?>... argTypes) throws ClassNotFoundException, NoSuchMethodException {
        Class<?> cl = Class.forName(className);
        return cl.getMethod(methodName, argTypes);//获取静态方法
    }
}

package com.dormelor.gdt.moduleAd;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * 广点通模块广告的基类: init 通过反射创建 SDK 广告对象, exec 请求广告, show 展示
 */
public abstract class ModuleAdBase<T> {

    public abstract T exec();

    public abstract T init() throws NoSuchMethodException, ClassNotFoundException, IllegalAccessException,
            InvocationTargetException, InstantiationException;

    public abstract T show();

    /**
     * getConstructor finds public constructors whose parameter types match exactly.
     */
    public Constructor<?> getInstanceConstructor(String className, Class<?>... parameterTypes) throws NoSuchMethodException, ClassNotFoundException {
        return Class.forName(className).getConstructor(parameterTypes);
    }
}

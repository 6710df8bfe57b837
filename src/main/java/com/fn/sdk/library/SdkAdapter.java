package com.fn.sdk.library;

import android.app.Activity;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * sdk对应渠道商的适配器。
 *
 */
public abstract class SdkAdapter<T> {

    /**
     * 获取渠道商名称
     *
     * @return 渠道商名称
     */
    public abstract String getChannel();

    /**
     * 获取渠道商版本号
     *
     * @return 渠道商版本号
     */
    public abstract String getVersion();

    /**
     * 渠道商sdk初始化
     */
    public abstract T init(BaseAd context, Activity activity, String channel, AdInfo boxConfigDataHolder);

    /**
     * Class.forName throws ClassNotFoundException when the channel SDK is not on the classpath.
     * getConstructor finds only public constructors whose parameter types match exactly.
     */
    public Constructor<?> getInstanceConstructor(String clazz, Class<?>... paramTemplate) throws NoSuchMethodException, ClassNotFoundException {
        return Class.forName(clazz).getConstructor(paramTemplate);

    }

    /**
     * getMethod finds public methods only, including inherited ones. Invoke with a null receiver
     * only when the method found is static.
     */
    public Method getStaticMethod(String clazzName, String methodName, Class<?>... paramTemplet) throws ClassNotFoundException, NoSuchMethodException {
        Class clazz = Class.forName(clazzName);
        return clazz.getMethod(methodName, paramTemplet);

    }

    public abstract String getPackageName();

    public abstract String getSdkName();
}

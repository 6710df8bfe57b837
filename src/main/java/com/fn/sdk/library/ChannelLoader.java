/*
 * Creates an ad channel object by reflection and runs it in two steps: it calls the channel's init
 * method, then calls the method whose name is adMethodType to load the ad. A null class, or any of
 * the four caught reflection failures, is logged and reported through the BaseAd callback with
 * code 106 and a false final flag. The caller learns of these failures through that report, not
 * through an exception.
 */
package com.fn.sdk.library;

import android.app.Activity;
import android.view.ViewGroup;

import com.fn.sdk.config.FnConfig;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ChannelLoader {
    /**
     * The channel class needs a no-arg constructor, a declared init(BaseAd, Activity, String,
     * AdInfo), and a declared method named exactly adMethodType that takes the six listed
     * parameter types.
     */
    public static void loadChannel(BaseAd callback, Class<?> sdkClass, Activity activity, String adMethodType, ViewGroup container, AdInfo adInfo, ChannelLoadListener listener) {
        // Only checked reflection exceptions are caught here; an unchecked exception, including
        // one caused by a null adInfo, escapes to the caller.
        try {
            // With no class there is nothing to instantiate, so the error is reported and the
            // method returns before any reflection runs.
            if (sdkClass == null) {
                SdkLog.logErrorWithTag(adInfo.getChannelName(), new SdkError(106, String.format("sdk [sdkName:%s, sdkNumber:%s] no has", adInfo.getChannelName(), adInfo.getChannelNumber())));
                callback.reportError(adInfo.getChannelNumber(), adMethodType, adInfo.thirdAppId, adInfo.getThirdAdsId(), 106, ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 106, String.format("sdk [sdkName:%s, sdkNumber:%s] no has", adInfo.getChannelName(), adInfo.getChannelNumber())), false);
                return;
            }
            Object channel = sdkClass.newInstance();
            // getDeclaredMethod only sees methods declared on sdkClass itself, not inherited ones,
            // and setAccessible lets a private init be called.
            Method initMethod = sdkClass.getDeclaredMethod("init", BaseAd.class, Activity.class, String.class, AdInfo.class);
            initMethod.setAccessible(true);
            // init is invoked before the ad method is even looked up; if init throws, the
            // InvocationTargetException handler reports it and the ad method is never called.
            initMethod.invoke(channel, callback, activity, adMethodType, adInfo);
            Method loadMethod = sdkClass.getDeclaredMethod(adMethodType, BaseAd.class, Activity.class, ViewGroup.class, String.class, AdInfo.class, ChannelLoadListener.class);
            loadMethod.setAccessible(true);
            loadMethod.invoke(channel, callback, activity, container, adMethodType, adInfo, listener);
        } catch (IllegalAccessException e) {
            if (FnConfig.config().isDebug()) e.printStackTrace();
            SdkLog.logErrorWithTag(adInfo.getChannelName(), new SdkError(106, e.getMessage()));
            callback.reportError(adInfo.getChannelNumber(), adMethodType, adInfo.getThirdAppId(), adInfo.getThirdAdsId(), 106, ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 106, e.getMessage()), false);
        } catch (InvocationTargetException e) {
            if (FnConfig.config().isDebug()) e.printStackTrace();
            SdkLog.logErrorWithTagMessage(adInfo.getChannelName(), e.toString());
            SdkLog.logErrorWithTag(adInfo.getChannelName(), new SdkError(106, e.toString()));
            callback.reportError(adInfo.getChannelNumber(), adMethodType, adInfo.getThirdAppId(), adInfo.getThirdAdsId(), 106, ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 106, "InvocationTargetException error," + e.toString()), false);
        } catch (InstantiationException e) {
            e.printStackTrace();
            SdkLog.logErrorWithTag(adInfo.getChannelName(), new SdkError(106, e.toString()));
            callback.reportError(adInfo.getChannelNumber(), adMethodType, adInfo.getThirdAppId(), adInfo.getThirdAdsId(), 106, ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 106, e.toString()), false);
        } catch (NoSuchMethodException e) {
            if (FnConfig.config().isDebug()) e.printStackTrace();
            e.printStackTrace();
            SdkLog.logErrorWithTag(adInfo.getChannelName(), new SdkError(106, String.format("no ad module api :[%s]-[%s]", adMethodType, e.getMessage())));
            callback.reportError(adInfo.getChannelNumber(), adMethodType, adInfo.getThirdAppId(), adInfo.getThirdAdsId(), 106, ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 106, String.format("no ad module api :[%s]-[%s]", adMethodType, e.getMessage())), false);
        }
    }
}

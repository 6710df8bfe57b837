/*
 * Starts the channel SDK on the UI thread by reflection. run() fetches the manager instance
 * through getInstance and looks up initialize with its exact parameter types. It then calls
 * initialize with the application, secret key, app id, false, a null map and the adapter's shared
 * listener. That listener signals success later, not this task. Each reflection failure reports
 * code 106 through the BaseAd, logs it and sets the adapter's flag false.
 */
package com.fn.sdk.sdk.model.mintegral;

import android.app.Activity;
import android.app.Application;

import com.fn.sdk.library.AdInfo;
import com.fn.sdk.library.SdkError;
import com.fn.sdk.library.BaseAd;
import com.fn.sdk.library.ErrorMessageFormatter;
import com.fn.sdk.library.MobAdsClassNames;
import com.fn.sdk.library.SdkLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public class MintegralInitTask implements Runnable {

    public final F23 adapter;

    public final Activity activity;

    /**
     * 渠道配置
     */
    public final AdInfo config;
    /**
     * The BaseAd used only for error reports, not the SDK init listener.
     */
    public final BaseAd listener;
    public final String slotId;


    public MintegralInitTask(F23 adapter, Activity activity, AdInfo config, BaseAd baseAd, String slotId) {
        this.adapter = adapter;
        this.activity = activity;
        this.config = config;
        this.listener = baseAd;
        this.slotId = slotId;
    }

    @Override
    public void run() {
        try {
            // Both lookups use the class name built from getModelClassName plus
            // ".MBridgeSDKManager"; a model name m gives "m.MBridgeSDKManager".
            Method getInstanceMethod = adapter.getStaticMethod(String.format("%s.%s", MobAdsClassNames.getModelClassName(), "MBridgeSDKManager"), "getInstance");
            Object obj = getInstanceMethod.invoke(null);
            Method initMethod = adapter.getStaticMethod(String.format("%s.%s", MobAdsClassNames.getModelClassName(), "MBridgeSDKManager"), "initialize",
                    Application.class, String.class, String.class, boolean.class, Map.class, MBridgeSDKManager.d_2.class);
            // The listener passed in is adapter.listener, created along with F23, so this task
            // adds no listener of its own.
            initMethod.invoke(obj, activity.getApplication(), config.getSecretKey(), config.getThirdAppId(), false, null, adapter.listener);
            // Reached only when initialize returns without throwing, so a failed init leaves the
            // channel version unset.
            config.setChannelVersion(MobAdsClassNames.getVersionName());
        } catch (ClassNotFoundException e) {
            listener.reportError(config.getChannelNumber(), slotId, config.getThirdAppId(), config.getThirdAdsId(), 106, ErrorMessageFormatter.formatErrorMessage(config.getChannelName(), config.getChannelNumber(), 106, "No channel package at present " + e.getMessage()), false);
            SdkLog.logErrorWithTag(adapter.getSdkName(), new SdkError(106, "No channel package at present " + e.getMessage()));
            // Setting false leaves waiting ad calls to poll until their 2000 ms limit, after which
            // they report 102.
            F23.applyInitialized(adapter, false);
        } catch (NoSuchMethodException e) {
            listener.reportError(config.getChannelNumber(), slotId, config.getThirdAppId(), config.getThirdAdsId(), 106, ErrorMessageFormatter.formatErrorMessage(config.getChannelName(), config.getChannelNumber(), 106, "Channel interface error " + e.getMessage()), false);
            SdkLog.logErrorWithTag(adapter.getSdkName(), new SdkError(106, "Channel interface error " + e.getMessage()));
            F23.applyInitialized(adapter, false);
        } catch (IllegalAccessException | InvocationTargetException e) {
            listener.reportError(config.getChannelNumber(), slotId, config.getThirdAppId(), config.getThirdAdsId(), 106, ErrorMessageFormatter.formatErrorMessage(config.getChannelName(), config.getChannelNumber(), 106, "uno error " + e.getMessage()), false);
            SdkLog.logErrorWithTag(adapter.getSdkName(), new SdkError(106, "uno error " + e.getMessage()));
            F23.applyInitialized(adapter, false);
        }
    }
}

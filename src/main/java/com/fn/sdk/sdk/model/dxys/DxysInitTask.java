/*
 * Starts the channel SDK on the UI thread by reflection, so a missing AdSdk class ends in a caught
 * ClassNotFoundException rather than a crash. run() looks up the static init method and calls it
 * with the application, the third-party app id and a DxysInitListener, which later writes the
 * result into the adapter's flag. Any reflection failure is reported with code 106 and logged, and
 * the flag is set to false.
 */
package com.fn.sdk.sdk.model.dxys;

import android.app.Activity;
import android.app.Application;

import com.fn.sdk.library.AdInfo;
import com.fn.sdk.library.SdkError;
import com.fn.sdk.library.BaseAd;
import com.fn.sdk.library.ErrorMessageFormatter;
import com.fn.sdk.library.DxysSdkInfo;
import com.fn.sdk.library.SdkLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import pro.dxys.ad.AdSdk;

public class DxysInitTask implements Runnable {
    public final F22 adapter;

    public final Activity activity;

    /**
     * 渠道配置
     */
    public final AdInfo config;
    /**
     * Receives the error reports. This is the BaseAd passed to F22.init, not an ad event listener.
     */
    public final BaseAd listener;
    public final String slotId;

    public DxysInitTask(F22 adapter, Activity activity, AdInfo config, BaseAd baseAd, String slotId) {
        this.adapter = adapter;
        this.activity = activity;
        this.config = config;
        this.listener = baseAd;
        this.slotId = slotId;
    }

    @Override
    public void run() {
        try {
            // The class name is the adapter's package name plus ".AdSdk", so a package name p
            // gives "p.AdSdk". The parameter types must match init exactly, or
            // NoSuchMethodException is thrown.
            Method method = adapter.getStaticMethod(String.format("%s.%s", adapter.getPackageName(), "AdSdk"), "init", Application.class, String.class, AdSdk.OnAdSdkInitListener.class);

            method.invoke(null, activity.getApplication(), config.getThirdAppId(), new DxysInitListener(this));
            // Reached only when invoke returns normally, so a failed init leaves the channel
            // version unset.
            config.setChannelVersion(DxysSdkInfo.getVersionName());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            listener.reportError(config.getChannelNumber(), slotId, config.getThirdAppId(), config.getThirdAdsId(), 106, ErrorMessageFormatter.formatErrorMessage(config.getChannelName(), config.getChannelNumber(), 106, "No channel package at present " + e.getMessage()), false);
            SdkLog.logErrorWithTag(adapter.getSdkName(), new SdkError(106, "No channel package at present " + e.getMessage()));
            // Setting false does not end the wait loops in F22; they keep polling until their 2000
            // ms limit.
            F22.applyInitialized(adapter, false);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            listener.reportError(config.getChannelNumber(), slotId, config.getThirdAppId(), config.getThirdAdsId(), 106, ErrorMessageFormatter.formatErrorMessage(config.getChannelName(), config.getChannelNumber(), 106, "Channel interface error " + e.getMessage()), false);
            SdkLog.logErrorWithTag(adapter.getSdkName(), new SdkError(106, "Channel interface error " + e.getMessage()));
            F22.applyInitialized(adapter, false);
        } catch (IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
            listener.reportError(config.getChannelNumber(), slotId, config.getThirdAppId(), config.getThirdAdsId(), 106, ErrorMessageFormatter.formatErrorMessage(config.getChannelName(), config.getChannelNumber(), 106, "uno error " + e.getMessage()), false);
            SdkLog.logErrorWithTag(adapter.getSdkName(), new SdkError(106, "uno error " + e.getMessage()));
            F22.applyInitialized(adapter, false);
        }
    }
}

/*
 * Fetches native express ads for one AdInfo through the FnGdtFlowInformation wrapper. init2 builds
 * that wrapper from the channel package, the third-party ad id, a clamped ad count, the width from
 * the inherited callback's monitor and a GdtNativeExpressListener, then calls its init. load later
 * calls exec. Errors go to the inherited callback with codes 105, 106 or 107 and to the log under
 * tag; the static getters give listener classes access to the fields.
 */
package com.fn.sdk.library;

import android.app.Activity;
import android.text.TextUtils;

import com.dormelor.gdt.listener.FnNativeExpressADListener;
import com.dormelor.gdt.moduleAd.FnGdtFlowInformation;

import java.lang.reflect.InvocationTargetException;

/**
 * 广点通
 */
public class GdtNativeExpressAd extends ReflectiveAdBase<GdtNativeExpressAd> {

    public Activity activity;
    public String tag="";
    public String channelPkg="";
    public String posId = "";
    public AdInfo adData;
    /**
     * Requested number of ads. init2 and load both clamp it to 1..3.
     */
    public int adNum = 1;
    public AdFlowCallback callback5;
    public FnGdtFlowInformation gdtFlow;
    /**
     * Created with this before the constructor body assigns the fields.
     */
    public final FnNativeExpressADListener adListener = new GdtNativeExpressListener(this);

    public GdtNativeExpressAd(Activity activity, String tag, String flowTimeout, String channelPkg, String posId, AdInfo adData, int adNum, AdFlowCallback callback5) {
        this.activity=activity;
        this.tag=tag;
        this.channelPkg=channelPkg;
        this.posId=posId;
        this.adData=adData;
        this.adNum=adNum;
        this.callback5=callback5;
    }

    public static AdInfo getAdInfo(GdtNativeExpressAd ad) {
        return ad.adData;
    }

    public static String getSlotId(GdtNativeExpressAd ad) {
        return ad.posId;
    }

    public static BaseAd getBaseAd(GdtNativeExpressAd ad) {
        return ad.callback;
    }

    public static String getLogTag(GdtNativeExpressAd ad) {
        return ad.tag;
    }

    public static AdFlowCallback getCallback(GdtNativeExpressAd ad) {
        return ad.callback5;
    }

    public static BaseAd getBaseAdRef(GdtNativeExpressAd ad) {
        return ad.callback;
    }

    public GdtNativeExpressAd load() {
        if (TextUtils.isEmpty(adData.getThirdAdsId())) {
            callback.reportError(adData.getChannelNumber(), posId, adData.getThirdAppId(), adData.getThirdAdsId(), 107, ErrorMessageFormatter.formatErrorMessage(adData.getChannelName(), adData.getChannelNumber(), 107, "adId empty error"), true);
            SdkLog.logErrorWithTag(tag, new SdkError(107, "adId empty error"));
            return this;
        }
        //容错保护
        if (gdtFlow != null) {
            // gdtFlow was already built in init2 with its own clamped count, so this clamp changes
            // only the field.
            if (adNum <= 0) {
                adNum = 1;
            }
            if (adNum > 3) {
                adNum = 3;
            }

            // Starts the request; results arrive through adListener.
            gdtFlow.exec();
        } else {
            callback.reportError(adData.getChannelNumber(), posId, adData.getThirdAppId(), adData.getThirdAdsId(), 105, ErrorMessageFormatter.formatErrorMessage(adData.getChannelName(), adData.getChannelNumber(), 105, "ad api object null"), false);
            SdkLog.logErrorWithTag(tag, new SdkError(105, "ad adpi object null"));
        }
        return this;
    }

    public GdtNativeExpressAd init2() {
        try {

            // The width comes from the monitor on the inherited callback and is passed on
            // unchanged. KsFeedAdLoader, by contrast, falls back to the screen width.
            int withPx =  callback.getMonitor().getAdWidth();
            // Clamps the count: 0 becomes 1, 5 becomes 3, and 2 stays 2.
            adNum = Math.max(1, Math.min(adNum, 3));
            gdtFlow = new FnGdtFlowInformation(activity,channelPkg,adData.getThirdAdsId(),adNum,withPx,adListener);
            gdtFlow.init();

        } catch (NoSuchMethodException | ClassNotFoundException e) {
            e.printStackTrace();
            callback.reportError(adData.getChannelNumber(), posId, adData.getThirdAppId(), adData.getThirdAdsId(), 106, ErrorMessageFormatter.formatErrorMessage(adData.getChannelName(), adData.getChannelNumber(), 106, "No channel package at present " + e.getMessage()), false);
            SdkLog.logErrorWithTag(tag, new SdkError(106, "No channel package at present " + e.getMessage()));
        } catch (IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
            callback.reportError(adData.getChannelNumber(), posId, adData.getThirdAppId(), adData.getThirdAdsId(), 106, ErrorMessageFormatter.formatErrorMessage(adData.getChannelName(), adData.getChannelNumber(), 106, "unknown error " + e.getMessage()), false);
            SdkLog.logErrorWithTag(tag, new SdkError(106, "unknown error " + e.getMessage()));
        } catch (InstantiationException e) {
            e.printStackTrace();
            callback.reportError(adData.getChannelNumber(), posId, adData.getThirdAppId(), adData.getThirdAdsId(), 106, ErrorMessageFormatter.formatErrorMessage(adData.getChannelName(), adData.getChannelNumber(), 106, "api init error " + e.getMessage()), false);
            SdkLog.logErrorWithTag(tag, new SdkError(106, "class init error " + e.getMessage()));
        }
        return this;
    }
}

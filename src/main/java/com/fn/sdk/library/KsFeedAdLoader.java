/*
 * Loads feed ads through the KsLoadManager API for one AdInfo, using reflection. init calls the
 * static getLoadManager on the channel package's api.KsAdSDK class and stores the manager. load
 * then builds a KsScene from the ad id, a width and a clamped count, notifies the flow callback
 * through onRelease, and starts loadFeedAd with a KsFeedAdListener that receives the results.
 * Failures are reported through the inherited callback with code 105, 106 or 107 and logged under
 * tag; the static getters give listener classes access to the fields.
 */
package com.fn.sdk.library;

import android.app.Activity;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 快手 信息流ad
 */
public class KsFeedAdLoader extends ReflectiveAdBase<KsFeedAdLoader> {

    public Activity activity;
    public String tag="";
    public String channelPkg="";
    public String posId = "";
    public AdInfo adData;
    /**
     * Ads per request. load clamps it to 1..3 before building the scene.
     */
    public int adNum = 1;
    public AdFlowCallback callback6;
    public KsLoadManager ksLoadManager;

    /**
     * Created with this before the constructor body assigns the fields.
     */
    public KsLoadManager.FeedAdListener feedListener = new KsFeedAdListener(this);

    public KsFeedAdLoader(Activity activity, String tag, String flowTimeout,String channelPkg, String posId, AdInfo adData, int adNum, AdFlowCallback callback6) {
        this.activity=activity;
        this.tag=tag;
        this.channelPkg=channelPkg;
        this.posId=posId;
        this.adData=adData;
        this.adNum=adNum;
        this.callback6=callback6;
    }

    public static AdInfo getAdInfo(KsFeedAdLoader loader) {
        return loader.adData;
    }

    public static String getSlotId(KsFeedAdLoader loader) {
        return loader.posId;
    }

    public static BaseAd getBaseAd(KsFeedAdLoader loader) {
        return loader.callback;
    }

    public static String getLogTag(KsFeedAdLoader loader) {
        return loader.tag;
    }

    public static BaseAd getBaseAdRef(KsFeedAdLoader loader) {
        return loader.callback;
    }

    public static Activity getActivity(KsFeedAdLoader loader) {
        return loader.activity;
    }

    public static AdFlowCallback getCallback(KsFeedAdLoader loader) {
        return loader.callback6;
    }

    public KsFeedAdLoader load() {
        // An empty ad id is reported as 107 with the final flag true, and no scene is built.
        if (TextUtils.isEmpty(adData.getThirdAdsId())) {
            callback.reportError(adData.getChannelNumber(), posId, adData.getThirdAppId(), adData.getThirdAdsId(), 107, ErrorMessageFormatter.formatErrorMessage(adData.getChannelName(), adData.getChannelNumber(), 107, "adId empty error"), true);
            SdkLog.logErrorWithTag(tag, new SdkError(107, "adId empty error"));
            return this;
        }
        // Null when init was not run or failed; load then reports 105.
        if (ksLoadManager != null) {

            try {
                //容错保护
                if (adNum <= 0) {
                    adNum = 1;
                }
                if (adNum > 3) {
                    adNum = 3;
                }
                // Screen width in density-independent units. For example, 1080 px at density 3.0
                // gives 360.
                DisplayMetrics dm = activity.getResources().getDisplayMetrics();
                float density = dm.density;
                int width = (int) (dm.widthPixels/density);

                // The Builder class name is formed from channelPkg followed by
                // api.KsScene$Builder, which names the nested class. Its constructor takes a long.
                Constructor builderKsSceneCon = findConstructor(String.format("%s.%s", channelPkg, "api.KsScene$Builder"), long.class);
                // The ad id must parse as a decimal long. Long.valueOf throws
                // NumberFormatException otherwise, which is reported by one of the catches below.
                KsScene.Builder builder = (KsScene.Builder) builderKsSceneCon.newInstance(Long.valueOf(adData.getThirdAdsId()));
                int adWidth =  callback.getMonitor().getAdWidth();
                // The monitor width is used only when it is above 50; otherwise the screen width
                // computed above is used. With that 360 example, a monitor width of 0 or 50 gives
                // 360, while 320 is used as is.
                Integer adW = adWidth > 50 ? adWidth : width;
                builder.width(adW);
                builder.adNum(adNum);

                KsScene mKsScene = builder.build();
                // Sent only once the scene has been built without an exception, right before the
                // request.
                if(callback6 != null){
                    callback6.onRelease(adData);
                }
                // Results are delivered to feedListener.
                ksLoadManager.loadFeedAd(mKsScene,feedListener);


            } catch (NoSuchMethodException e) {
                callback.reportError(adData.getChannelNumber(), posId, adData.getThirdAppId(), adData.getThirdAdsId(), 106, ErrorMessageFormatter.formatErrorMessage(adData.getChannelName(), adData.getChannelNumber(), 106, "Channel interface error " + e.getMessage()), false);
                SdkLog.logErrorWithTag(tag, new SdkError(106, "Channel interface error " + e.getMessage()));
            } catch (ClassNotFoundException e) {
                callback.reportError(adData.getChannelNumber(), posId, adData.getThirdAppId(), adData.getThirdAdsId(), 106, ErrorMessageFormatter.formatErrorMessage(adData.getChannelName(), adData.getChannelNumber(), 106, "No channel package at present " + e.getMessage()), false);
                SdkLog.logErrorWithTag(tag, new SdkError(106, "No channel package at present " + e.getMessage()));
            } catch (IllegalAccessException | InvocationTargetException | NumberFormatException e) {
                callback.reportError(adData.getChannelNumber(), posId, adData.getThirdAppId(), adData.getThirdAdsId(), 106, ErrorMessageFormatter.formatErrorMessage(adData.getChannelName(), adData.getChannelNumber(), 106, "unknown error " + e.getMessage()), false);
                SdkLog.logErrorWithTag(tag, new SdkError(106, "unknown error " + e.getMessage()));
            } catch (InstantiationException e) {
                callback.reportError(adData.getChannelNumber(), posId, adData.getThirdAppId(), adData.getThirdAdsId(), 106, ErrorMessageFormatter.formatErrorMessage(adData.getChannelName(), adData.getChannelNumber(), 106, "unknown error " + e.getMessage()), false);
                SdkLog.logErrorWithTag(tag, new SdkError(106, "class init error " + e.getMessage()));
            }

        } else {
            callback.reportError(adData.getChannelNumber(), posId, adData.getThirdAppId(), adData.getThirdAdsId(), 105, ErrorMessageFormatter.formatErrorMessage(adData.getChannelName(), adData.getChannelNumber(), 105, "ad api object null"), false);
            SdkLog.logErrorWithTag(tag, new SdkError(105, "ad api object null"));
        }
        return this;
    }

    public KsFeedAdLoader init() {
        try {
            // getLoadManager is static and takes no arguments, so it is invoked with a null
            // target.
            Method m = findMethod(String.format("%s.%s", channelPkg, "api.KsAdSDK"), "getLoadManager");
            ksLoadManager = (KsLoadManager) m.invoke(null);
        } catch (NoSuchMethodException | ClassNotFoundException e) {
            e.printStackTrace();
            callback.reportError(adData.getChannelNumber(), posId, adData.getThirdAppId(), adData.getThirdAdsId(), 106, ErrorMessageFormatter.formatErrorMessage(adData.getChannelName(), adData.getChannelNumber(), 106, "No channel package at present " + e.getMessage()), false);
            SdkLog.logErrorWithTag(tag, new SdkError(106, "No channel package at present " + e.getMessage()));
        } catch (IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
            callback.reportError(adData.getChannelNumber(), posId, adData.getThirdAppId(), adData.getThirdAdsId(), 106, ErrorMessageFormatter.formatErrorMessage(adData.getChannelName(), adData.getChannelNumber(), 106, "unknown error " + e.getMessage()), false);
            SdkLog.logErrorWithTag(tag, new SdkError(106, "unknown error " + e.getMessage()));
        }

        return this;
    }
}

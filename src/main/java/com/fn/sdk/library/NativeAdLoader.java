/*
 * Loads native ads through a channel SDK that is located by reflection from the channelPackage
 * name. createHandler must run first: it preloads ads, builds an MBNativeHandler from native
 * properties and attaches the ad and tracking listeners held in fields. loadAd then checks the ads
 * id and the handler, notifies onRelease and posts an AdLoadRunnable to the UI thread. Failures go
 * to the inherited callback's reportError and are logged under the instance tag. The static
 * accessors give the package's listener classes access to these fields.
 */
package com.fn.sdk.library;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.out.MBNativeHandler;
import com.mbridge.msdk.out.NativeListener;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class NativeAdLoader extends ReflectiveAdBase<NativeAdLoader> {
    public String tag = "";
    public Activity activity;
    public String channelPackage = "";
    public String slotId = "";


    /**
     * Number of ads to request. The constructor clamps it to 1..3, and it is sent as ad_num both
     * to preload and in the handler properties.
     */
    public int adNum = 1;

    public AdFlowCallback eventListener;
    /**
     * Both listeners are created in field initializers, before the constructor body assigns
     * activity, tag and adRequest. This works because they read the loader's fields only when
     * events arrive.
     */
    public NativeListener.NativeTrackingListener trackingListener = new NativeLogTrackingListener(this);
    public NativeListener.NativeAdListener adListener = new NativeAdCallbackAdapter(this);
    public MBNativeHandler nativeHandler;
    public AdInfo adRequest;

    public NativeAdLoader(Activity activity, String tag, String channelApi, String channelPackage, String slotId, AdInfo adId, int adNum, AdFlowCallback callback) {
        this.activity = activity;
        this.tag = tag;
        this.channelPackage = channelPackage;
        this.slotId = slotId;
        this.adRequest = adId;
        this.adNum = adNum;
        // Clamping examples: adNum 0 becomes 1 and 5 becomes 3, while values 1 to 3 are kept.
        if (adNum <= 0) {
            this.adNum = 1;
        }
        if (adNum > 3) {
            this.adNum = 3;
        }
        this.eventListener = callback;
    }

    public static MBNativeHandler getNativeHandler(NativeAdLoader owner) {
        return owner.nativeHandler;
    }

    public static AdInfo getAdRequest(NativeAdLoader owner) {
        return owner.adRequest;
    }

    public static String getSlotId(NativeAdLoader owner) {
        return owner.slotId;
    }

    /**
     * Exposes the inherited callback on which checkAndDispatch and reportError are called.
     */
    public static BaseAd getStatsTracker(NativeAdLoader owner) {
        return owner.callback;
    }

    public static String getTag(NativeAdLoader owner) {
        return owner.tag;
    }

    public static Activity getActivity(NativeAdLoader owner) {
        return owner.activity;
    }

    public static AdFlowCallback getCallback(NativeAdLoader owner) {
        return owner.eventListener;
    }

    /**
     * Returns the same callback as getStatsTracker.
     */
    public static BaseAd getStatsTrackerHelper(NativeAdLoader owner) {
        return owner.callback;
    }

    /**
     * Runs in order: get the SDK object from the factory's static getMBridgeSDK, call preload with
     * a parameter map, fetch native properties for the ads and unit ids, then construct the
     * handler from those properties and the activity. Class names are built from channelPackage,
     * for example channelPackage plus ".out.MBNativeHandler". Returns this even on failure. If the
     * failure happens before construction, nativeHandler stays null and a later loadAd reports
     * code 105.
     */
    public NativeAdLoader createHandler() {
        try {
            String apiClass = String.format("%s.%s.%s", channelPackage, "out", "MBridgeSDKFactory");
            Method apiFactory = findMethod(apiClass, "getMBridgeSDK");
            // A null receiver invokes the static factory method.
            Object sdk = apiFactory.invoke(null);
            String sdkClass = String.format("%s.%s", channelPackage, "MBridgeSDK");
            Method preloadMethod = findMethod(sdkClass, "preload", Map.class);
            Map<String, Object> preParams = new HashMap<>();
            preParams.put("layout_type", 0);
            preParams.put("unit_id", adRequest.getThirdUnitId());
            preParams.put(MBridgeConstans.PLACEMENT_ID, adRequest.getThirdAdsId());
            //同样，预加载也要有参数指定广告数目
            preParams.put("ad_num", adNum);
            //对image做预加载
            preParams.put("isPreloadImg", true);
            preloadMethod.invoke(sdk, preParams);

            String apiNativeClass = String.format("%s.%s.%s", channelPackage, "out", "MBNativeHandler");
            Method createPropertiesMethod = findMethod(apiNativeClass, "getNativeProperties", String.class, String.class);
            // The returned properties map is changed in place to add ad_num before it is passed to
            // the constructor.
            Map<String, Object> properties = (Map<String, Object>) createPropertiesMethod.invoke(null, adRequest.getThirdAdsId(), adRequest.getThirdUnitId());
            properties.put("ad_num", adNum);//同样，预加载也要有参数指定广告数目
            //创建MBNativeHandler实例
            Constructor<?> constructor = findConstructor(apiNativeClass, Map.class, Context.class);
            nativeHandler = (MBNativeHandler) constructor.newInstance(properties, activity);
            Method setAdListenerMethod = findMethod(apiNativeClass, "setAdListener", NativeListener.NativeAdListener.class);
            setAdListenerMethod.invoke(nativeHandler, adListener);
            Method setTrackingMethod = findMethod(apiNativeClass, "setTrackingListener", NativeListener.NativeTrackingListener.class);
            setTrackingMethod.invoke(nativeHandler, trackingListener);
        } catch (NoSuchMethodException | ClassNotFoundException e) {
            e.printStackTrace();
            callback.reportError(adRequest.getChannelNumber(), slotId, adRequest.getThirdAppId(), adRequest.getThirdAdsId(), 106, ErrorMessageFormatter.formatErrorMessage(adRequest.getChannelName(), adRequest.getChannelNumber(), 106, "No channel package at present " + e.getMessage()), false);
            SdkLog.logErrorWithTag(tag, new SdkError(106, "No channel package at present " + e.getMessage()));
        } catch (IllegalAccessException | InvocationTargetException | InstantiationException e) {
            e.printStackTrace();
            callback.reportError(adRequest.getChannelNumber(), slotId, adRequest.getThirdAppId(), adRequest.getThirdAdsId(), 106, ErrorMessageFormatter.formatErrorMessage(adRequest.getChannelName(), adRequest.getChannelNumber(), 106, "unknown error " + e.getMessage()), false);
            SdkLog.logErrorWithTag(tag, new SdkError(106, "unknown error " + e.getMessage()));
        }
        return this;
    }

    /**
     * Checks in order: an empty third-party ads id reports 107, a null handler reports 105, and
     * only then are onRelease sent and the load posted. Every early return still yields this.
     */
    public NativeAdLoader loadAd() {
        if (TextUtils.isEmpty(adRequest.getThirdAdsId())) {
            callback.reportError(adRequest.getChannelNumber(), slotId, adRequest.getThirdAppId(), adRequest.getThirdAdsId(), 107, ErrorMessageFormatter.formatErrorMessage(adRequest.getChannelName(), adRequest.getChannelNumber(), 107, "adId empty error"), true);
            SdkLog.logErrorWithTag(tag, new SdkError(107, "adId empty error"));
            return this;
        }

        if (nativeHandler == null) {
            callback.reportError(adRequest.getChannelNumber(), slotId, adRequest.getThirdAppId(), adRequest.getThirdAdsId(), 105, ErrorMessageFormatter.formatErrorMessage(adRequest.getChannelName(), adRequest.getChannelNumber(), 105, "ad api object null"), false);
            SdkLog.logErrorWithTag(tag, new SdkError(105, "ad adpi object null"));
            return this;
        }
        if (eventListener != null) {
            eventListener.onRelease(adRequest);
        }
        // runOnUiThread runs the runnable immediately if loadAd is already on the UI thread, and
        // posts it otherwise.
        activity.runOnUiThread(new AdLoadRunnable(this));
        return this;
    }
}

/*
 * Loads a full-screen interstitial through UnifiedInterstitialAD. createAd builds the ad object by
 * reflection from the activity, the third ads id and the GdtInterstitialListener bound to this
 * loader. loadAd announces the request through callback15 and calls loadFullScreenAD, and
 * destroyAd releases the ad. The listener reads this loader's state back through the static
 * accessors. Errors go to the inherited callback and to SdkLog: 105 for a missing ad object, 106
 * for a reflection failure and 107 for an empty ad id. createAd must run before loadAd.
 */
package com.fn.sdk.library;

import android.app.Activity;
import android.text.TextUtils;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;

import java.lang.reflect.InvocationTargetException;

/**
 * GDT插屏内部启动类
 */
public class GdtInterstitialAdLoader extends ReflectiveAdBase<GdtInterstitialAdLoader> {
    public Activity activity;
    public String logTag = "";
    public String slotId = "";
    public UnifiedInterstitialAD unifiedAd;
    public AdInfo adParams;
    public FullScreenVideoEventListener callback15;
    /**
     * One final listener per loader, passed into every ad object that createAd builds.
     */
    public final UnifiedInterstitialADListener adListener = new GdtInterstitialListener(this);

    public GdtInterstitialAdLoader(Activity activity, String identify, String channelVersion, String sdkPackegeName, String slotId, AdInfo adBean, FullScreenVideoEventListener callback15) {
        this.logTag = identify;
        this.activity = activity;
        this.slotId = slotId;
        this.adParams = adBean;
        this.callback15 = callback15;
    }

    public static FullScreenVideoEventListener getCallback(GdtInterstitialAdLoader owner) {
        return owner.callback15;
    }

    public static AdInfo getAdParams(GdtInterstitialAdLoader owner) {
        return owner.adParams;
    }

    public static String getLogTag(GdtInterstitialAdLoader owner) {
        return owner.logTag;
    }

    public static String getSlotId(GdtInterstitialAdLoader owner) {
        return owner.slotId;
    }

    /**
     * getTracker, getTrackerForSlot and getTrackerForLoad return the same inherited callback.
     */
    public static BaseAd getTracker(GdtInterstitialAdLoader owner) {
        return owner.callback;
    }

    public static UnifiedInterstitialAD getUnifiedAd(GdtInterstitialAdLoader owner) {
        return owner.unifiedAd;
    }

    public static Activity getActivity(GdtInterstitialAdLoader owner) {
        return owner.activity;
    }

    public static BaseAd getTrackerForSlot(GdtInterstitialAdLoader owner) {
        return owner.callback;
    }

    /**
     * Lets code that holds only the loader run destroyAd.
     */
    public static void releaseAd(GdtInterstitialAdLoader owner) {
        owner.destroyAd();
    }

    public static BaseAd getTrackerForLoad(GdtInterstitialAdLoader owner) {
        return owner.callback;
    }

    /**
     * unifiedAd is cleared after destroy(), so createAd builds a replacement.
     */
    public final void destroyAd() {
        // The null check makes a call with no ad, or a second call, do nothing.
        if (unifiedAd != null) {
            unifiedAd.destroy();
            unifiedAd = null;
        }
    }

    //加载广告
    public GdtInterstitialAdLoader loadAd() {
        // Precondition: adParams is non-null, because it is read before any check. A null or empty
        // third ads id reports 107 and stops.
        if (TextUtils.isEmpty(adParams.getThirdAdsId())) {
            callback.reportError(adParams.getChannelNumber(), slotId, adParams.getThirdAppId(), adParams.getThirdAdsId(), 107, ErrorMessageFormatter.formatErrorMessage(adParams.getChannelName(), adParams.getChannelNumber(), 107, "adId empty error"), true);
            SdkLog.logErrorWithTag(logTag, new SdkError(107, "adId empty error"));
            return this;
        }
        // unifiedAd is null when createAd was not called, when createAd failed, or after destroyAd
        // ran. In each case 105 is reported instead of loading.
        if (null != unifiedAd) {
            if (callback15 != null) {
                // The request event goes out before loadFullScreenAD is called.
                callback15.onAdRequest(adParams);
            }
            unifiedAd.loadFullScreenAD();
        } else {
            callback.reportError(adParams.getChannelNumber(), slotId, adParams.getThirdAppId(), adParams.getThirdAdsId(), 105, ErrorMessageFormatter.formatErrorMessage(adParams.getChannelName(), adParams.getChannelNumber(), 105, "ad api object null"), false);
            SdkLog.logErrorWithTag(logTag, new SdkError(105, "ad api object null"));
        }
        return this;
    }

    /*
     * 初始化插屏广告构造方法
     */
    public GdtInterstitialAdLoader createAd() {
        // An existing ad object is reused. After destroyAd the field is null, so a new object is
        // built here.
        if (null == unifiedAd) {
            try {
                // Looking up the three-argument constructor by class name turns a missing class or
                // constructor into the checked exceptions caught below.
                unifiedAd = (UnifiedInterstitialAD) findConstructor("com.qq.e.ads.interstitial2.UnifiedInterstitialAD", Activity.class, String.class, UnifiedInterstitialADListener.class).newInstance(activity, adParams.getThirdAdsId(), adListener);
            } catch (NoSuchMethodException e) {
                // On every failure unifiedAd stays null and 106 is both reported and logged. The
                // method still returns this, so a chained loadAd then reports 105.
                callback.reportError(adParams.getChannelNumber(), slotId, adParams.getThirdAppId(), adParams.getThirdAdsId(), 106, ErrorMessageFormatter.formatErrorMessage(adParams.getChannelName(), adParams.getChannelNumber(), 106, "No channel package at present " + e.getMessage()), false);
                SdkLog.logErrorWithTag(logTag, new SdkError(106, "No channel package at present " + e.getMessage()));
            } catch (ClassNotFoundException e) {
                callback.reportError(adParams.getChannelNumber(), slotId, adParams.getThirdAppId(), adParams.getThirdAdsId(), 106, ErrorMessageFormatter.formatErrorMessage(adParams.getChannelName(), adParams.getChannelNumber(), 106, "Channel interface error " + e.getMessage()), false);
                SdkLog.logErrorWithTag(logTag, new SdkError(106, "Channel interface error " + e.getMessage()));
            } catch (IllegalAccessException | InvocationTargetException | InstantiationException e) {
                callback.reportError(adParams.getChannelNumber(), slotId, adParams.getThirdAppId(), adParams.getThirdAdsId(), 106, ErrorMessageFormatter.formatErrorMessage(adParams.getChannelName(), adParams.getChannelNumber(), 106, "unknown error " + e.getMessage()), false);
                SdkLog.logErrorWithTag(logTag, new SdkError(106, "unknown error " + e.getMessage()));
            }
        }
        return this;
    }
}

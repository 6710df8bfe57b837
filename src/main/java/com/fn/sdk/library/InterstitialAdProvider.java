/*
 * Loads an interstitial ad through a channel SDK's InterstitialAdLoader, which is created by
 * reflection. createAdLoader must run before loadAd: it builds the loader from
 * "<packageName>.InterstitialAdLoader" with the activity as its Context. loadAd then sets the slot
 * from the third-party ad id, attaches a load listener and the shared interaction listener,
 * notifies adCallback.onAdRequest and starts loading. Failures go to the inherited callback's
 * reportError, code 106 for reflection errors and 107 for an empty ad id. The static getters
 * expose fields through a provider argument.
 */
package com.fn.sdk.library;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.cloudcode.AdSlot;
import com.alibaba.sdk.android.cloudcode.AdSlotType;
import com.alibaba.sdk.android.cloudcode.InterstitialAdLoader;

import java.lang.reflect.InvocationTargetException;

public class InterstitialAdProvider extends ReflectiveAdBase<InterstitialAdProvider> {
    public Activity activity;
    public String tag = "";
    public String packageName = "";
    public String requestId = "";
    public AdInfo adInfo;
    public InterstitialAdLoader adLoader;
    public AdEventCallback adCallback;
    /**
     * A single interaction listener is built per provider and reattached on every loadAd call.
     */
    public final InterstitialAdLoader.AdInteractListener interactListener = new InterstitialInteractListener(this);

    public InterstitialAdProvider(Activity activity, String tag, String appId,
                                  String packageName, String requestId,
                                  AdInfo adInfo, AdEventCallback adCallback) {
        super();
        this.activity = activity;
        this.tag = tag;
        this.packageName = packageName;
        this.requestId = requestId;
        this.adInfo = adInfo;
        this.adCallback = adCallback;
    }

    public static String getTag(InterstitialAdProvider provider) {
        return provider.tag;
    }

    public static AdInfo getAdInfo(InterstitialAdProvider provider) {
        return provider.adInfo;
    }

    public static String getRequestId(InterstitialAdProvider provider) {
        return provider.requestId;
    }

    /**
     * getAdReport and getAdStats both return the same inherited callback object.
     */
    public static BaseAd getAdReport(InterstitialAdProvider provider) {
        return provider.callback;
    }

    public static AdEventCallback getAdCallback(InterstitialAdProvider provider) {
        return provider.adCallback;
    }

    public static InterstitialAdLoader getAdLoader(InterstitialAdProvider provider) {
        return provider.adLoader;
    }

    public static BaseAd getAdStats(InterstitialAdProvider provider) {
        return provider.callback;
    }

    /**
     * 加载广告
     *
     * @return self
     */
    public InterstitialAdProvider loadAd() {
        // A null or empty ad id, as TextUtils.isEmpty judges it, skips loading entirely and
        // reports code 107.
        if (!TextUtils.isEmpty(adInfo.getThirdAdsId())) {
            // A null loader, left so when createAdLoader was not called or failed, makes loadAd
            // return without loading or reporting anything.
            if (adLoader != null) {
                adLoader.setAdSlot(new AdSlot.Builder()
                        .slotId(adInfo.getThirdAdsId())
                        .slotType(AdSlotType.INTERSTITIAL)
                        .build());
                // Each loadAd call attaches a new CloudAdLoadListener bound to this provider.
                adLoader.setAdLoadListener(new CloudAdLoadListener(this));
                adLoader.setAdInteractListener(interactListener);
                // The request event is sent before adLoader.loadAd starts the load.
                if (adCallback != null) {
                    adCallback.onAdRequest(adInfo);
                }
                adLoader.loadAd();
            }
        } else {
            callback.reportError(adInfo.getChannelNumber(), requestId, adInfo.getThirdAppId(),
                    adInfo.getThirdAdsId(), 107,
                    ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(),
                            adInfo.getChannelNumber(),
                            107,
                            "adId empty error"), true);
            SdkLog.logErrorWithTag(tag, new SdkError(107,
                    "adId empty error"));
        }
        return this;
    }

    /**
     * 创建广告加载器
     *
     * @return self
     */
    public InterstitialAdProvider createAdLoader() {
        // Creates the loader at most once. A failed attempt leaves adLoader null, so a later call
        // tries again.
        if (adLoader == null) {
            //检测包名，类，方法
            try {
                // For packageName "pkg" the class is "pkg.InterstitialAdLoader", and it must have
                // a constructor taking exactly one Context. The activity is passed as that
                // Context.
                adLoader = (InterstitialAdLoader) findConstructor(String.format("%s.%s", packageName,
                        "InterstitialAdLoader"), Context.class).newInstance(activity);
            } catch (NoSuchMethodException e) {
                // The class exists but has no constructor taking a Context.
                callback.reportError(adInfo.getChannelNumber(), requestId, adInfo.getThirdAppId(),
                        adInfo.getThirdAdsId(), 106,
                        ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(),
                                adInfo.getChannelNumber(),
                                106,
                                "Channel interface error " + e.getMessage()), false);
            } catch (ClassNotFoundException e) {
                // The channel class could not be found under packageName.
                callback.reportError(adInfo.getChannelNumber(), requestId, adInfo.getThirdAppId(),
                        adInfo.getThirdAdsId(), 106,
                        ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(),
                                adInfo.getChannelNumber(),
                                106,
                                "No channel package at present " + e.getMessage()), false);
            } catch (IllegalAccessException | InvocationTargetException | InstantiationException e) {
                // The constructor could not be accessed, threw, or belongs to an abstract class.
                callback.reportError(adInfo.getChannelNumber(), requestId, adInfo.getThirdAppId(),
                        adInfo.getThirdAdsId(), 106,
                        ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(),
                                adInfo.getChannelNumber(),
                                106,
                                "unknown error " + e.getMessage()), false);
            }
        }
        return this;
    }
}

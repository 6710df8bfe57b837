/*
 * Drives one Kuaishou reward-video slot through the Kuaishou SDK. initLoadManager turns the
 * numeric third ads id into a KsScene and fetches the load manager by reflection. loadAd validates
 * the id and the manager, announces the request, and passes adListener to the SDK, which delivers
 * the result there. Every failure goes to callback, the BaseAd inherited from ReflectiveAdBase,
 * with code 107, 105 or 106, and is logged under logTag. The getters let KuaishouRewardListener
 * and KuaishouRewardInteractionListener read this state when events arrive.
 */
package com.fn.sdk.library;

import android.app.Activity;
import android.text.TextUtils;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;

import java.lang.reflect.InvocationTargetException;

/**
 * Loads a Kuaishou reward video through SDK classes looked up by name under sdkPackage.
 * initLoadManager must run before loadAd; show() plays a preloaded ad.
 */
public class KuaishouRewardAdapter extends ReflectiveAdBase<KuaishouRewardAdapter> implements Showable<KuaishouRewardAdapter> {
    public Activity activity;
    public String logTag = "";
    public String sdkPackage = "";
    public String slotId = "";
    public AdInfo adInfo;
    public AdEventListener listener;
    /**
     * Kept as Object and cast to KsScene only in loadAd. It stays null until initLoadManager
     * builds it.
     */
    public Object scene;
    /**
     * Null until initLoadManager succeeds. While it is null, loadAd reports 105 and starts
     * nothing.
     */
    public KsLoadManager loadManager;
    /**
     * This class only clears it, through resetState. show() does nothing while it is null.
     */
    public KsRewardVideoAd rewardVideoAd;
    /**
     * Created once per adapter with this adapter as owner, and reused for every load.
     */
    public final KsLoadManager.RewardVideoAdListener adListener = new KuaishouRewardListener(this);

    public KuaishouRewardAdapter(Activity activity, String logTag, String channel, String sdkPackage, String slotId, AdInfo adInfo, AdEventListener listener) {
        this.activity = activity;
        this.logTag = logTag;
        this.sdkPackage = sdkPackage;
        this.slotId = slotId;
        this.adInfo = adInfo;
        this.listener = listener;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getLogTag() {
        return logTag;
    }

    public String getSlotId() {
        return slotId;
    }

    public AdInfo getAdInfo() {
        return adInfo;
    }

    public AdEventListener getListener() {
        return listener;
    }

    /**
     * The reporter, dispatcher and notifier are all the BaseAd of the current load.
     */
    public BaseAd getReporter() {
        return callback;
    }

    public BaseAd getDispatcher() {
        return callback;
    }

    public BaseAd getNotifier() {
        return callback;
    }

    public KuaishouRewardAdapter getContext() {
        return this;
    }

    /**
     * Drops the received ad, so a later load starts over.
     */
    public final void resetState() {
        rewardVideoAd = null;
    }

    public KuaishouRewardAdapter loadAd() {
        // TextUtils.isEmpty is true for both null and "", so a missing id is caught before any SDK
        // call. Only this 107 report passes true as the last argument; the 105 and 106 reports
        // pass false.
        if (TextUtils.isEmpty(adInfo.getThirdAdsId())) {
            callback.reportError(adInfo.getChannelNumber(), slotId, adInfo.getThirdAppId(), adInfo.getThirdAdsId(), 107,
                    ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 107, "adId empty error"), true);
            SdkLog.logErrorWithTag(logTag, new SdkError(107, "adId empty error"));
            return this;
        }
        // Reached when initLoadManager never ran or failed before getLoadManager returned.
        if (loadManager == null) {
            callback.reportError(adInfo.getChannelNumber(), slotId, adInfo.getThirdAppId(), adInfo.getThirdAdsId(), 105,
                    ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 105, "ad api object null"), false);
            SdkLog.logErrorWithTag(logTag, new SdkError(105, "ad api object null"));
            return this;
        }
        // The listener is optional. onAdRequest fires only after both checks pass, just before the
        // SDK load.
        if (listener != null) {
            listener.onAdRequest(adInfo);
        }
        // The call returns at once; the outcome arrives later in adListener.
        loadManager.loadRewardVideoAd((KsScene) scene, adListener);
        return this;
    }

    /**
     * Builds the scene and fetches the load manager by reflection, so a missing SDK is reported as
     * 106.
     */
    public KuaishouRewardAdapter initLoadManager() {
        try {
            // The class name is built from sdkPackage plus "api.KsScene$Builder", the binary name
            // of the nested Builder. Its constructor takes a long, so a thirdAdsId of "123"
            // becomes 123L. A non-numeric id throws NumberFormatException, which is caught below
            // as 106 "unknown error".
            KsScene.Builder builder = (KsScene.Builder) findConstructor(String.format("%s.%s", sdkPackage, "api.KsScene$Builder"), long.class)
                    .newInstance(Long.valueOf(adInfo.getThirdAdsId()));
            scene = builder.build();
            // getLoadManager is invoked with a null receiver, as for a static method. If this step
            // fails after the scene was built, scene is set but loadManager stays null, so a later
            // loadAd reports 105.
            loadManager = (KsLoadManager) findMethod(String.format("%s.%s", sdkPackage, "api.KsAdSDK"), "getLoadManager").invoke(null);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            callback.reportError(adInfo.getChannelNumber(), slotId, adInfo.getThirdAppId(), adInfo.getThirdAdsId(), 106,
                    ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 106, "No channel package at present " + e.getMessage()), false);
            SdkLog.logErrorWithTag(logTag, new SdkError(106, "No channel package at present " + e.getMessage()));
        } catch (IllegalAccessException | InvocationTargetException | InstantiationException | NumberFormatException e) {
            callback.reportError(adInfo.getChannelNumber(), slotId, adInfo.getThirdAppId(), adInfo.getThirdAdsId(), 106,
                    ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 106, "unknown error " + e.getMessage()), false);
            SdkLog.logErrorWithTag(logTag, new SdkError(106, "unknown error " + e.getMessage()));
        }
        return this;
    }

    @Override
    public KuaishouRewardAdapter show() {
        if (rewardVideoAd != null) {
            // The second argument, null, supplies no play options.
            rewardVideoAd.showRewardVideoAd(activity, null);
        }
        return this;
    }
}

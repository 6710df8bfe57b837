/*
 * Requests a full-screen video ad from the SDK whose package is passed in as sdkPackage, resolving
 * its classes by reflection. initSdkApi must run first: it builds the scene from the source's
 * third-party ad id and fetches the load manager. load then checks the ad id and the manager,
 * sends onAdRequest and hands the scene and adListener to the manager. Results arrive at the
 * FullScreenAdListener built on this object. Each failure reports a code to the BaseAd callback,
 * logs an SdkError and returns this.
 */
package com.fn.sdk.library;

import android.app.Activity;
import android.text.TextUtils;

import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import java.lang.reflect.InvocationTargetException;

public class KsFullScreenVideo extends ReflectiveAdBase<KsFullScreenVideo> {
    public Activity activity;
    public FullScreenVideoEventListener listener;
    public String logTag = "";
    public String sdkPackage = "";
    public String slotId = "";
    /**
     * Holds the built KsScene typed as Object, and load casts it back; it stays null if initSdkApi
     * failed before the build step.
     */
    public Object sce;
    public KsFullScreenVideoAd fullScreenAd;
    public KsLoadManager loadManager;
    public AdInfo adSource;

    public final KsLoadManager.FullScreenVideoAdListener adListener = new FullScreenAdListener(this);

    public KsFullScreenVideo(final Activity activity, String logTag, String posId, String sdkPackage,
                      final String slotId, AdInfo item, FullScreenVideoEventListener listener) {
        this.logTag = logTag;
        this.sdkPackage = sdkPackage;
        this.activity = activity;
        this.slotId = slotId;
        this.adSource = item;
        this.listener = listener;
    }

    public static AdInfo getAdSource(KsFullScreenVideo owner) {
        return owner.adSource;
    }

    /**
     * Assigns and returns the same ad, so a caller can store and use it in one expression.
     */
    public static KsFullScreenVideoAd setFullScreenAd(KsFullScreenVideo owner, KsFullScreenVideoAd ad) {
        owner.fullScreenAd = ad;
        return ad;
    }

    public static String getSlotId(KsFullScreenVideo owner) {
        return owner.slotId;
    }

    public static BaseAd getBaseLoader(KsFullScreenVideo owner) {
        return owner.callback;
    }

    public static String getLogTag(KsFullScreenVideo owner) {
        return owner.logTag;
    }

    public static KsFullScreenVideoAd getFullScreenAd(KsFullScreenVideo owner) {
        return owner.fullScreenAd;
    }

    public static FullScreenVideoEventListener getListener(KsFullScreenVideo owner) {
        return owner.listener;
    }

    public static BaseAd getBaseOwner(KsFullScreenVideo owner) {
        return owner.callback;
    }

    public static Activity getActivity(KsFullScreenVideo owner) {
        return owner.activity;
    }

    public static BaseAd getCallback(KsFullScreenVideo owner) {
        return owner.callback;
    }

    public KsFullScreenVideo load() {
        // The empty id is checked before the manager, so a missing id reports 107 with flag true
        // even when initSdkApi never ran.
        if (TextUtils.isEmpty(adSource.getThirdAdsId())) {
            callback.reportError(adSource.getChannelNumber(), slotId, adSource.getThirdAppId(),
                    adSource.getThirdAdsId(), 107, ErrorMessageFormatter.formatErrorMessage(adSource.getChannelName(), adSource.getChannelNumber(), 107, "adId empty error"), true);
            SdkLog.logErrorWithTag(logTag, new SdkError(107, "adId empty error"));
            return this;
        }
        // Only a successful initSdkApi sets loadManager; without it, load reports 105 with flag
        // false and makes no request.
        if (null == loadManager) {
            callback.reportError(adSource.getChannelNumber(), slotId, adSource.getThirdAppId(),
                    adSource.getThirdAdsId(), 105, ErrorMessageFormatter.formatErrorMessage(adSource.getChannelName(), adSource.getChannelNumber(), 105, "ad api object null"), false);
            SdkLog.logErrorWithTag(logTag, new SdkError(105, "ad api object null"));
            return this;
        }
        // onAdRequest is sent before the request is issued, so it fires even when the SDK later reports
        // a failure.
        if (listener != null) {
            listener.onAdRequest(adSource);
        }
        // sce is non-null whenever loadManager is, because initSdkApi builds the scene before
        // fetching the manager and stops at the first failure.
        loadManager.loadFullScreenVideoAd((KsScene) sce, adListener);
        return this;
    }

    public KsFullScreenVideo initSdkApi() {
        // Skips setup once an ad has been stored, keeping the existing scene and manager.
        if (fullScreenAd != null) {
            return this;
        }
        try {
            // Nested classes are resolved by binary name with $, so with sdkPackage com.kwad.sdk
            // this becomes com.kwad.sdk.api.KsScene$Builder.
            String clsScene = String.format("%s.%s", sdkPackage, "api.KsScene$Builder");
            // The builder takes the ad id as a long. Long.valueOf turns "123" into 123, while
            // empty or non-numeric text throws NumberFormatException, which is caught below as an
            // unknown error with code 106.
            KsScene.Builder builder = (KsScene.Builder) findConstructor(clsScene, long.class).newInstance(Long.valueOf(adSource.getThirdAdsId()));
            builder.setBackUrl("ksad://returnback");
            // The source's parallel count is passed as the screen orientation value.
            builder.screenOrientation(adSource.getParallelCount());
            sce = builder.build();

            String clsAdSdk = String.format("%s.%s", sdkPackage, "api.KsAdSDK");
            // getLoadManager is static, so it is invoked with a null receiver.
            loadManager = (KsLoadManager) findMethod(clsAdSdk, "getLoadManager").invoke(null);
        } catch (ClassNotFoundException classNotFoundException) {
            // Every setup failure reports code 106 with flag false, differing only in the message
            // prefix; fields assigned before the failure keep their new values.
            callback.reportError(adSource.getChannelNumber(), slotId, adSource.getThirdAppId(),
                    adSource.getThirdAdsId(), 106, ErrorMessageFormatter.formatErrorMessage(adSource.getChannelName(), adSource.getChannelNumber(), 106, "Channel interface error " + classNotFoundException.getMessage()), false);
            SdkLog.logErrorWithTag(logTag, new SdkError(106, "Channel interface error " + classNotFoundException.getMessage()));
            return this;
        } catch (NoSuchMethodException noSuchMethodException) {
            callback.reportError(adSource.getChannelNumber(), slotId, adSource.getThirdAppId(),
                    adSource.getThirdAdsId(), 106, ErrorMessageFormatter.formatErrorMessage(adSource.getChannelName(), adSource.getChannelNumber(), 106, "No channel package at present " + noSuchMethodException.getMessage()), false);
            SdkLog.logErrorWithTag(logTag, new SdkError(106, "No channel package at present " + noSuchMethodException.getMessage()));
            return this;
        } catch (IllegalAccessException | InvocationTargetException | InstantiationException | NumberFormatException e) {
            callback.reportError(adSource.getChannelNumber(), slotId, adSource.getThirdAppId(),
                    adSource.getThirdAdsId(), 106, ErrorMessageFormatter.formatErrorMessage(adSource.getChannelName(), adSource.getChannelNumber(), 106, "unknown error " + e.getMessage()), false);
            SdkLog.logErrorWithTag(logTag, new SdkError(106, "unknown error " + e.getMessage()));
            return this;
        }

        return this;
    }
}

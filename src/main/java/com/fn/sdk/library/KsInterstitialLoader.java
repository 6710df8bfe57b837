/*
 * Loads a kwad interstitial ad through reflection, locating the SDK classes at run time under the
 * package name held in sdkPackage. Callers run initLoadManager first, which gets the load manager
 * from the static getLoadManager of KsAdSDK under that package. loadAd then builds a KsScene from
 * the third-party ad id using the Builder's long constructor, notifies the load callback and
 * requests the ad with a listener bound to this loader. Caught failures are reported through
 * callback with code 105, 106 or 107. The static accessors give that listener access to this
 * loader's state.
 */
package com.fn.sdk.library;

import android.app.Activity;
import android.text.TextUtils;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class KsInterstitialLoader extends ReflectiveAdBase<KsInterstitialLoader> {
    public Activity activity;
    public AdInfo adInfo;
    public String tag = "";
    public String sdkPackage = "";
    public String posId = "";
    public AdEventCallback loadCallback;
    public KsLoadManager loadManager;
    /**
     * The field initializer runs before the constructor body, so the listener exists from
     * construction and is reused by every loadAd call.
     */
    public final KsLoadManager.InterstitialAdListener interstitialListener = new KsInterstitialLoadListener(this);

    /**
     * The second parameter becomes tag and the fifth becomes posId; adappId is not stored.
     */
    public KsInterstitialLoader(Activity activity, String posId, String adappId, String sdkPackage,
                         String adId, AdInfo adInfo, AdEventCallback callback) {
        this.activity = activity;
        this.tag = posId;
        this.sdkPackage = sdkPackage;
        this.posId = adId;
        this.adInfo = adInfo;
        this.loadCallback = callback;
    }

    public static AdInfo getAdInfo(KsInterstitialLoader loader) {
        return loader.adInfo;
    }

    public static String getPosId(KsInterstitialLoader loader) {
        return loader.posId;
    }

    /**
     * This accessor, getReporter, getResultCallback and getEventCallback all return the same
     * callback object.
     */
    public static BaseAd getCallback(KsInterstitialLoader loader) {
        return loader.callback;
    }

    public static String getTag(KsInterstitialLoader loader) {
        return loader.tag;
    }

    public static BaseAd getReporter(KsInterstitialLoader loader) {
        return loader.callback;
    }

    public static AdEventCallback getLoadCallback(KsInterstitialLoader loader) {
        return loader.loadCallback;
    }

    public static BaseAd getResultCallback(KsInterstitialLoader loader) {
        return loader.callback;
    }

    public static BaseAd getEventCallback(KsInterstitialLoader loader) {
        return loader.callback;
    }

    public static Activity getActivity(KsInterstitialLoader loader) {
        return loader.activity;
    }

    public KsInterstitialLoader loadAd() {
        // TextUtils.isEmpty treats null as empty, so a missing ad id also stops the load before
        // any SDK call, with code 107 and the last flag true.
        if (TextUtils.isEmpty(adInfo.getThirdAdsId())) {
            callback.reportError(adInfo.getChannelNumber(), posId, adInfo.getThirdAppId(),
                    adInfo.getThirdAdsId(), 107, ErrorMessageFormatter.
                            formatErrorMessage(adInfo.getChannelName(),
                                    adInfo.getChannelNumber(), 107, "adId empty error"), true);
            SdkLog.logErrorWithTag(tag, new SdkError(107, "adId empty error"));
            return this;
        }

        KsInterstitialLoader outer = this;
        // loadManager is set by initLoadManager; while it is still null, loadAd goes to the 105
        // branch below and requests nothing.
        if (loadManager != null) {
            // Scene类
            KsScene scene;
            try {
                // Looks up the Builder constructor that takes a primitive long. For example,
                // sdkPackage com.kwad.sdk resolves to com.kwad.sdk.api.KsScene$Builder.
                Constructor constructor = findConstructor(String.format("%s.%s",
                        sdkPackage, "api.KsScene$Builder"), Long.TYPE);
                // The ad id must parse as a long. A non-numeric id throws NumberFormatException,
                // which the unknown-error branch handles.
                KsScene.Builder builder = (KsScene.Builder) constructor.newInstance(Long.parseLong(adInfo.getThirdAdsId()));
                scene = builder.build();
            } catch (NoSuchMethodException e) {
                // Each catch reports code 106 with false as the last flag, logs under tag and
                // returns without requesting an ad.
                outer.callback.reportError(adInfo.getChannelNumber(), outer.posId,
                        adInfo.getThirdAppId(), adInfo.getThirdAdsId(), 106,
                        ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(),
                                adInfo.getChannelNumber(), 106, "Channel interface error " + e.getMessage()), false);
                SdkLog.logErrorWithTag(tag, new SdkError(106, "Channel interface error " + e.getMessage()));
                return this;
            } catch (ClassNotFoundException e) {
                outer.callback.reportError(adInfo.getChannelNumber(), posId,
                        adInfo.getThirdAppId(), adInfo.getThirdAdsId(), 106,
                        ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(),
                                adInfo.getChannelNumber(), 106, "No channel package at present " + e.getMessage()), false);
                SdkLog.logErrorWithTag(tag, new SdkError(106, "No channel package at present " + e.getMessage()));
                return this;
            } catch (IllegalAccessException | InvocationTargetException | NumberFormatException e) {
                outer.callback.reportError(adInfo.getChannelNumber(), posId,
                        adInfo.getThirdAppId(), adInfo.getThirdAdsId(), 106,
                        ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(),
                                adInfo.getChannelNumber(), 106, "unknown error " + e.getMessage()), false);
                SdkLog.logErrorWithTag(tag, new SdkError(106, "unknown error " + e.getMessage()));
                return this;
            } catch (InstantiationException e) {
                outer.callback.reportError(adInfo.getChannelNumber(), posId,
                        adInfo.getThirdAppId(), adInfo.getThirdAdsId(), 106,
                        ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(),
                                adInfo.getChannelNumber(), 106, "unknown error " + e.getMessage()), false);
                SdkLog.logErrorWithTag(tag, new SdkError(106, "class init error " + e.getMessage()));
                return this;
            }

            // 创建广告的回调接口
            if (this.loadCallback != null) {
                // onAdRequest fires only after the scene was built, so a failed scene never
                // produces a request event; the interstitial load call follows it.
                this.loadCallback.onAdRequest(adInfo);
            }
            //加载广告
            loadManager.loadInterstitialAd(scene, interstitialListener);

        } else {
            // No load manager is reported as code 105, and the method still returns this for
            // chaining.
            outer.callback.reportError(adInfo.getChannelNumber(), posId,
                    adInfo.getThirdAppId(), adInfo.getThirdAdsId(), 105,
                    ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(),
                            adInfo.getChannelNumber(), 105, "ad api object null"), false);
            SdkLog.logErrorWithTag(tag, new SdkError(105, "ad api object null"));
        }
        return this;
    }

    /**
     * Fetches the load manager once. Later calls do nothing while it is non-null, and a failed
     * lookup leaves it null, so calling again retries.
     */
    public KsInterstitialLoader initLoadManager() {
        if (loadManager == null) {
            try {
                Method method = findMethod(String.format("%s.%s", sdkPackage,
                        "api.KsAdSDK"), "getLoadManager");
                // Passing null as the target invokes getLoadManager as a static method; the result
                // is cast to KsLoadManager.
                loadManager = (KsLoadManager) method.invoke(null);
            } catch (NoSuchMethodException e) {
                // Failures here are reported with code 106 but not logged, and the method still
                // returns this, so a chained loadAd will then take its 105 branch.
                callback.reportError(adInfo.getChannelNumber(), posId,
                        adInfo.getThirdAppId(), adInfo.getThirdAdsId(), 106,
                        ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(),
                                adInfo.getChannelNumber(), 106, "Channel interface error " + e.getMessage()), false);
            } catch (ClassNotFoundException e) {
                callback.reportError(adInfo.getChannelNumber(), posId,
                        adInfo.getThirdAppId(), adInfo.getThirdAdsId(), 106,
                        ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(),
                                adInfo.getChannelNumber(), 106, "No channel package at present " + e.getMessage()), false);
            } catch (IllegalAccessException | InvocationTargetException e) {
                callback.reportError(adInfo.getChannelNumber(), posId,
                        adInfo.getThirdAppId(), adInfo.getThirdAdsId(), 106,
                        ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(),
                                adInfo.getChannelNumber(), 106, "unknown error " + e.getMessage()), false);
            }
        }
        return this;
    }
}

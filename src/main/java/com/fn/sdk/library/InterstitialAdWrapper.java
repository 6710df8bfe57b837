/*
 * Wraps one interstitial placement of the ad SDK under com.jd.ad.sdk, creating its classes by
 * reflection from JdAdConfig's package name. Call order: createAd builds the placement params and
 * the interstitial once, loadAd checks the ad id and the built object before it starts a load, and
 * destroyAd releases the object. Each failure goes to the inherited callback reporter with a
 * formatted message. The static getters give other classes in the package access to the fields.
 */
package com.fn.sdk.library;

import android.app.Activity;
import android.text.TextUtils;

import com.jd.ad.sdk.imp.JadListener;
import com.jd.ad.sdk.imp.interstitial.JadInterstitial;
import com.jd.ad.sdk.work.JadPlacementParams;

import java.lang.reflect.InvocationTargetException;

/**
 * Wrapper for the JD interstitial-ad channel.
 */
public class InterstitialAdWrapper extends ReflectiveAdBase<InterstitialAdWrapper> {

    public String tag = "";
    public String adPosition = "";
    public Activity activity;
    public AdInfo adInfo;
    public JadInterstitial interstitialAd;
    /**
     * This listener is created with this wrapper during field initialization and is passed to the
     * interstitial in createAd, so the SDK's callbacks reach this instance.
     */
    public final JadListener listener = new JadInterstitialListener(this);
    public AdEventCallback loadCallback;

    public static String getTag(InterstitialAdWrapper wrapper) {
        return wrapper.tag;
    }

    public static AdInfo getAdInfo(InterstitialAdWrapper wrapper) {
        return wrapper.adInfo;
    }

    public static String getAdPosition(InterstitialAdWrapper wrapper) {
        return wrapper.adPosition;
    }

    /**
     * The show, load and error reporter getters all return the same inherited callback object.
     */
    public static BaseAd getShowReporter(InterstitialAdWrapper wrapper) {
        return wrapper.callback;
    }

    public static BaseAd getLoadReporter(InterstitialAdWrapper wrapper) {
        return wrapper.callback;
    }

    public static AdEventCallback getLoadCallback(InterstitialAdWrapper wrapper) {
        return wrapper.loadCallback;
    }

    public static Activity getActivity(InterstitialAdWrapper wrapper) {
        return wrapper.activity;
    }

    public static JadInterstitial getInterstitialAd(InterstitialAdWrapper wrapper) {
        return wrapper.interstitialAd;
    }

    public static BaseAd getErrorReporter(InterstitialAdWrapper wrapper) {
        return wrapper.callback;
    }

    public InterstitialAdWrapper(Activity activity, String tag, String appId,
                                  String slotId, String positionId, AdInfo adInfo,
                                  AdEventCallback listener) {
        super();
        this.tag = "";
        this.adPosition = "";
        // appId and slotId are not stored; loadAd and createAd read every id from adInfo, so
        // adInfo must not be null.
        this.activity = activity;
        this.tag = tag;
        this.adPosition = positionId;
        this.adInfo = adInfo;
        this.loadCallback = listener;
    }

    public InterstitialAdWrapper loadAd() {
        // The checks run in order. An empty third-party ad id is reported as 107 with the final
        // flag true. A missing interstitial object is then reported as 105 with the flag false.
        // Only when both checks pass does the load start, so calling loadAd with an ad id set but
        // before a successful createAd ends in 105.
        if (TextUtils.isEmpty(adInfo.getThirdAdsId())) {
            callback.reportError(adInfo.getChannelNumber(), adPosition, adInfo.getThirdAppId(), adInfo.getThirdAdsId(), 107,
                    ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 107, "adId empty error"), true);
            SdkLog.logErrorWithTag(tag, new SdkError(107, "adId empty error"));
        } else if (interstitialAd == null) {
            callback.reportError(adInfo.getChannelNumber(), adPosition, adInfo.getThirdAppId(), adInfo.getThirdAdsId(), 105,
                    ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 105, "ad api object null"), false);
            SdkLog.logErrorWithTag(tag, new SdkError(105, "ad api object null"));
        } else {
            if (loadCallback != null) {
                // Fires when the load is started; onAdLoaded follows on render success.
                loadCallback.onAdRequest(adInfo);
            }
            interstitialAd.loadAd();
        }
        return this;
    }

    public InterstitialAdWrapper createAd() {
        // The SDK objects are built only once; calling this again while interstitialAd is set
        // changes nothing and returns this.
        if (interstitialAd == null) {

            // The size comes from the screen density, with height fixed at 1.5 times width. At
            // density 2.0, width is 2.0 and height is 3.0 × 2.0 / 2.0 = 3.0, a 2:3 ratio.
            float width = activity.getResources().getDisplayMetrics().density * 1;
            float height = 3.0f * width / 2.0f;
            // Each kind of failure is reported as 106 with its own message prefix and leaves
            // interstitialAd null, so a later loadAd reports 105.
            try {
                // The builder's class name is the SDK package name plus
                // "work.JadPlacementParams$Builder", where $ marks a nested class. The builder is
                // created through its no-argument constructor.
                JadPlacementParams.Builder builder = (JadPlacementParams.Builder) findConstructor(
                        String.format("%s.work.JadPlacementParams$Builder", JdAdConfig.getPackageName())).newInstance();
                builder.setPlacementId(adInfo.getThirdAdsId());
                builder.setSize(width, height);
                JadPlacementParams jadParams = builder.build();

                // The interstitial is created through its (Activity, JadPlacementParams,
                // JadListener) constructor and receives the activity, the built params and this
                // wrapper's listener.
                interstitialAd = (JadInterstitial) findConstructor(
                        String.format("%s.imp.interstitial.JadInterstitial", JdAdConfig.getPackageName()),
                        Activity.class, JadPlacementParams.class, JadListener.class).newInstance(activity, jadParams, listener);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                callback.reportError(adInfo.getChannelNumber(), adPosition, adInfo.getThirdAppId(), adInfo.getThirdAdsId(), 106,
                        ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 106, "Channel interface error " + e.getMessage()), false);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                callback.reportError(adInfo.getChannelNumber(), adPosition, adInfo.getThirdAppId(), adInfo.getThirdAdsId(), 106,
                        ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 106, "No channel package at present " + e.getMessage()), false);
            } catch (IllegalAccessException | InvocationTargetException | InstantiationException e) {

                e.printStackTrace();
                callback.reportError(adInfo.getChannelNumber(), adPosition, adInfo.getThirdAppId(), adInfo.getThirdAdsId(), 106,
                        ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 106, "unknown error " + e.getMessage()), false);
            }
        }
        return this;
    }

    public void destroyAd() {
        // Setting the field to null after destroy lets a later createAd build a new interstitial,
        // and until then loadAd reports 105. Calling destroyAd a second time does nothing.
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }
}

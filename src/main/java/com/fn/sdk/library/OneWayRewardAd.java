/*
 * Wraps one rewarded ad object built by reflection under a configurable package prefix, with
 * OnewayRewardedListener bound to this instance as its fixed listener. initAd builds the object,
 * loadAd announces the request and starts loading, and show displays the ad only when preloading
 * is allowed. The static getters expose fields to the listener: getCallback and getListener both
 * return the AdEventListener, and getCallbackRef, getCallbackCopy and getCallbackAlt all return
 * the inherited callback. destroy delegates to destroyAd.
 */
package com.fn.sdk.library;

import android.app.Activity;
import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;

import mobi.oneway.export.Ad.OWRewardedAd;
import mobi.oneway.export.AdListener.OWRewardedAdListener;

public class OneWayRewardAd extends ReflectiveAdBase<OneWayRewardAd> implements Showable<OneWayRewardAd> {

    public String logTag = "";
    public String packagePrefix = "";
    public String appId = "";
    public AdInfo adInfo;
    public Activity activity;
    public AdEventListener listener;
    public OneWayRewardAd self;
    public OWRewardedAd owAd;
    /**
     * Built while the object is constructed and final, so the same listener instance goes into the
     * reflective constructor in initAd.
     */
    public final OWRewardedAdListener adListener = new OnewayRewardedListener(this);

    /**
     * loadUrl is accepted but not stored.
     */
    public OneWayRewardAd(Activity context, String pkg, String loadUrl, String packagePrefix, String appId, AdInfo adBean, AdEventListener listener) {
        this.activity = context;
        this.logTag = pkg;
        this.packagePrefix = packagePrefix;
        this.appId = appId;
        this.adInfo = adBean;
        this.listener = listener;
        self = this;
        reset();
    }

    public static AdInfo getAdInfo(OneWayRewardAd ad) {
        return ad.adInfo;
    }

    public static String getAppId(OneWayRewardAd ad) {
        return ad.appId;
    }

    /**
     * Static entry point to destroyAd, next to the other static accessors.
     */
    public static void destroy(OneWayRewardAd ad) {
        ad.destroyAd();
    }

    public static AdEventListener getCallback(OneWayRewardAd ad) {
        return ad.listener;
    }

    public static BaseAd getCallbackRef(OneWayRewardAd ad) {
        return ad.callback;
    }

    public static OWRewardedAd getOwAd(OneWayRewardAd ad) {
        return ad.owAd;
    }

    public static AdEventListener getListener(OneWayRewardAd ad) {
        return ad.listener;
    }

    public static Activity getActivity(OneWayRewardAd ad) {
        return ad.activity;
    }

    public static OneWayRewardAd getSelf(OneWayRewardAd ad) {
        return ad.self;
    }

    public static BaseAd getCallbackCopy(OneWayRewardAd ad) {
        return ad.callback;
    }

    public static BaseAd getCallbackAlt(OneWayRewardAd ad) {
        return ad.callback;
    }

    public static String getLogTag(OneWayRewardAd ad) {
        return ad.logTag;
    }

    public OneWayRewardAd loadAd() {
        // Loading needs adInfo and a non-empty third-party ads id; an empty id is reported as 107.
        if (adInfo != null && !TextUtils.isEmpty(adInfo.getThirdAdsId())) {
            if (owAd != null) {
                if (listener != null) {
                    // onAdRequest fires before owAd.loadAd, so the listener hears of the request
                    // before any load result.
                    listener.onAdRequest(adInfo);
                }
                owAd.loadAd();
            } else {
                reset();
                // This 105 report passes true as its last argument, whereas the construction
                // failures pass false.
                this.callback.reportError(adInfo.getChannelNumber(), this.appId, adInfo.getThirdAppId(), adInfo.getThirdAdsId(), 105, ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 105, "ad api object null"), true);
                SdkLog.logErrorWithTag(logTag, new SdkError(105, "ad api object null"));
            }
        } else {
            reset();
            this.callback.reportError(adInfo.getChannelNumber(), this.appId, adInfo.getThirdAppId(), adInfo.getThirdAdsId(), 107, ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 107, "adId empty error"), true);
            SdkLog.logErrorWithTag(logTag, new SdkError(107, "adId empty error"));
        }
        return this;
    }

    public OneWayRewardAd initAd() {
        if (owAd == null) {
            try {
                // With prefix "p" the class is "p.Ad.OWRewardedAd", built through its (Activity,
                // String, OWRewardedAdListener) constructor with the activity, the ads id and
                // adListener.
                owAd = (OWRewardedAd) findConstructor(String.format("%s.%s", packagePrefix, "Ad.OWRewardedAd"), Activity.class, String.class, OWRewardedAdListener.class).newInstance(activity, adInfo.getThirdAdsId(), adListener);
            } catch (ClassNotFoundException e) {
                reset();
                this.callback.reportError(adInfo.getChannelNumber(), this.appId, adInfo.getThirdAppId(), adInfo.getThirdAdsId(), 106, ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 106, "No channel package at present " + e.getMessage()), false);
                SdkLog.logErrorWithTag(logTag, new SdkError(106, "No channel package at present " + e.getMessage()));
            } catch (NoSuchMethodException e) {
                reset();
                this.callback.reportError(adInfo.getChannelNumber(), this.appId, adInfo.getThirdAppId(), adInfo.getThirdAdsId(), 106, ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 106, "Channel interface error " + e.getMessage()), false);
                SdkLog.logErrorWithTag(logTag, new SdkError(106, "Channel interface error " + e.getMessage()));
            } catch (IllegalAccessException | InvocationTargetException | InstantiationException e) {
                reset();
                this.callback.reportError(adInfo.getChannelNumber(), this.appId, adInfo.getThirdAppId(), adInfo.getThirdAdsId(), 106, ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 106, "unknown error " + e.getMessage()), false);
                SdkLog.logErrorWithTag(logTag, new SdkError(106, "unknown error " + e.getMessage()));
            }
        }
        return this;
    }

    /**
     * Empty body; the calls from the constructor and the error paths change no state.
     */
    public final void reset() {

    }

    public final void destroyAd() {
        // Releases the ad object only if it was built; owAd stays assigned afterward, so a later
        // initAd does not rebuild it.
        if (owAd != null) {
            owAd.destory();
        }
    }

    @Override
    public OneWayRewardAd show() {
        // Shows only when the ad object exists and adInfo allows preloading; otherwise the call
        // does nothing.
        if (owAd != null && adInfo != null && adInfo.isCanPreload()) {
            owAd.show(activity);
        }
        return this;
    }

}

/*
 * Loads a splash ad from the pro.dxys.ad SDK in two steps: createAd() builds an AdSdkSplash
 * reflectively, and load() then starts it. createAd() must run first, because load() with a null
 * splashAd reports error 105 and stops. Every failure is sent to the inherited callback's
 * reportError with a code (105, 106 or 107) and a formatted message, and is logged under errorTag.
 * The static getters expose the loader's fields to code that holds a loader reference, such as the
 * listener forwarder created at field initialization.
 */
package com.fn.sdk.library;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import pro.dxys.ad.AdSdkSplash;
import pro.dxys.ad.listener.OnAdSdkSplashListener;

/*
 * 开屏广告
 *
 * */
public class DxysSplashAdLoader extends ReflectiveAdBase<DxysSplashAdLoader> {

    /**
     * Tag for every error log line this loader writes. It is taken from the constructor's tag
     * argument.
     */
    public String errorTag = "";

    public Activity activity;
    public ViewGroup container;
    /**
     * Optional receiver of the request event. load() checks it for null before calling
     * onAdRequest.
     */
    public SplashEventListener callback26;

    public String channel = "";
    /**
     * Supplies the channel number, channel name and third-party app and ad ids for every error
     * report. load() and createAd() dereference it directly, so it must be non-null before either
     * runs.
     */
    public AdInfo adInfo;
    /**
     * Stays null until createAd() succeeds. load() uses whether it is null to choose between
     * starting the ad and reporting 105.
     */
    public AdSdkSplash splashAd;
    /**
     * Created during field initialization with this. The forwarder only stores the reference, and
     * loader state is read later, when events arrive.
     */
    public final OnAdSdkSplashListener listener = new SplashListenerForwarder(this);

    /**
     * appId and posId are not stored.
     */
    public DxysSplashAdLoader(Activity mActivity, String tag, String appId, String posId, ViewGroup container,
                           String channelNumber, AdInfo info, SplashEventListener callback26) {
        this.errorTag = tag;


        this.activity = mActivity;
        this.container = container;
        // The constructor's channelNumber is kept here and passed as the second argument of every
        // reportError call.
        this.channel = channelNumber;
        this.adInfo = info;
        this.callback26 = callback26;
    }

    public static SplashEventListener getCallback(DxysSplashAdLoader loader) {
        return loader.callback26;
    }

    public static AdInfo getAdInfo(DxysSplashAdLoader loader) {
        return loader.adInfo;
    }

    public static String getErrorTag(DxysSplashAdLoader loader) {
        return loader.errorTag;
    }

    public static String getChannel(DxysSplashAdLoader loader) {
        return loader.channel;
    }

    /**
     * Returns the inherited callback, the same object that all error reports in this class go
     * through.
     */
    public static BaseAd getAdManager(DxysSplashAdLoader loader) {
        return loader.callback;
    }

    public static AdSdkSplash getSplashAd(DxysSplashAdLoader loader) {
        return loader.splashAd;
    }

    public DxysSplashAdLoader load() {
        // A null or empty third-party ad id ends the load before the SDK is touched. It is
        // reported as 107 with the last flag true, unlike the 105 and 106 paths, which pass false.
        if (TextUtils.isEmpty(adInfo.getThirdAdsId())) {
            callback.reportError(adInfo.getChannelNumber(), channel, adInfo.getThirdAppId(), adInfo.getThirdAdsId(),
                    107,
                    ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 107, "adId empty error"),
                    true);
            SdkLog.logErrorWithTag(errorTag,
                    new SdkError(107, "adId empty error"));

            return this;
        }

        // onAdRequest runs before load(). Showing happens later, in the forwarder's render-success
        // event, after checkAndDispatch.
        if (splashAd != null) {
            if (callback26 != null) callback26.onAdRequest(adInfo);
            splashAd.load();
            return this;
        }
        // Reached when createAd() was never called or failed, either of which leaves splashAd
        // null.
        callback.reportError(adInfo.getChannelNumber(), channel, adInfo.getThirdAppId(), adInfo.getThirdAdsId(),
                105,
                ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 105, "ad api object null"),
                false);
        SdkLog.logErrorWithTag(errorTag,
                new SdkError(105, "ad api object null"));
        return this;
    }

    /**
     * Does nothing once splashAd is set, so repeated calls keep the first instance. Each failure
     * is caught, reported as 106 and logged, and splashAd stays null, so a later load() reports
     * 105.
     */
    public DxysSplashAdLoader createAd() {
        if (splashAd == null) {
            try {
                // The class name is built from this host, giving pro.dxys.ad.AdSdkSplash. That
                // matches the imported type the new instance is cast to.
                String host = DxysSdkInfo.getHost();

                // The class must expose a constructor taking (Activity, ViewGroup,
                // OnAdSdkSplashListener), or NoSuchMethodException is reported as 106.
                Constructor<?> splashConstructor = findConstructor(String.format("%s.AdSdkSplash", host), Activity.class, ViewGroup.class, OnAdSdkSplashListener.class);


                // The splash is bound to the container at construction.
                splashAd = (AdSdkSplash) splashConstructor.newInstance(this.activity, container, listener);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                callback.reportError(adInfo.getChannelNumber(), channel, adInfo.getThirdAppId(), adInfo.getThirdAdsId(),
                        106,
                        ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 106, "Channel interface error " + e.getMessage()),
                        false);
                SdkLog.logErrorWithTag(errorTag,
                        new SdkError(106, "Channel interface error " + e.getMessage()));
            } catch (ClassNotFoundException e) {
                // A missing class means the channel package is absent from the build. Only the
                // message text differs from the other 106 cases.
                e.printStackTrace();
                callback.reportError(adInfo.getChannelNumber(), channel, adInfo.getThirdAppId(), adInfo.getThirdAdsId(),
                        106,
                        ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 106, "No channel package at present " + e.getMessage()),
                        false);
                SdkLog.logErrorWithTag(errorTag,
                        new SdkError(106, "No channel package at present " + e.getMessage()));
            } catch (IllegalAccessException | InvocationTargetException | InstantiationException e) {
                // InvocationTargetException wraps an exception thrown inside the AdSdkSplash
                // constructor itself. It shares the generic 106 message with access and
                // instantiation failures.
                e.printStackTrace();
                callback.reportError(adInfo.getChannelNumber(), channel, adInfo.getThirdAppId(), adInfo.getThirdAdsId(),
                        106,
                        ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 106, "unknown error " + e.getMessage()),
                        false);
                SdkLog.logErrorWithTag(errorTag,
                        new SdkError(106, "unknown error " + e.getMessage()));
            }
        }
        // Returns this even after a failure, so createAd().load() can be chained. The chained
        // load() then reports 105.
        return this;
    }
}

/*
 * Holds the state for one Sigmob splash request and reports each setup or request failure through
 * the inherited BaseAd callback instead of throwing. Calls must go initSplashAd then load: load
 * sends nothing and reports code 105 while splashAd is null, and initSplashAd does nothing once
 * splashAd is set. The static accessors give SigmobSplashAdListener read access to the loader's
 * fields, and three of them return the same callback.
 */
package com.fn.sdk.library;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashADListener;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * Sigmob splash loader. initSplashAd() builds WindSplashAD by reflection under sdkPackage, then
 * load() requests it. SigmobSplashAdListener shows the ad in the container on success.
 */
public class SigmobSplashAdLoader extends ReflectiveAdBase<SigmobSplashAdLoader> {

    public WindSplashAD splashAd;
    public String sdkPackage = "";
    public String sdkName = "";
    public String slotId = "";
    /**
     * Created with this loader during field initialization and handed to the WindSplashAD
     * constructor in initSplashAd.
     */
    public final WindSplashADListener splashListener = new SigmobSplashAdListener(this);
    public ViewGroup container;
    public AdInfo adInfo;
    public SplashEventListener eventHandler;

    public SigmobSplashAdLoader(Activity activity, String sdkName, String adsId, String sdkPackage, ViewGroup container, String slotId, AdInfo adInfo, SplashEventListener eventHandler) {
        this.sdkName = sdkName;
        this.sdkPackage = sdkPackage;
        this.container = container;
        this.slotId = slotId;
        this.adInfo = adInfo;
        this.eventHandler = eventHandler;
    }

    public static String getSdkName(SigmobSplashAdLoader sigmobSplashAdLoader) {
        return sigmobSplashAdLoader.sdkName;
    }

    public static SplashEventListener getEventHandler(SigmobSplashAdLoader sigmobSplashAdLoader) {
        return sigmobSplashAdLoader.eventHandler;
    }

    public static AdInfo getAdInfo(SigmobSplashAdLoader sigmobSplashAdLoader) {
        return sigmobSplashAdLoader.adInfo;
    }

    public static String getSlotId(SigmobSplashAdLoader sigmobSplashAdLoader) {
        return sigmobSplashAdLoader.slotId;
    }

    public static BaseAd getCallback(SigmobSplashAdLoader sigmobSplashAdLoader) {
        return sigmobSplashAdLoader.callback;
    }

    public static WindSplashAD getSplashAd(SigmobSplashAdLoader sigmobSplashAdLoader) {
        return sigmobSplashAdLoader.splashAd;
    }

    public static ViewGroup getContainer(SigmobSplashAdLoader sigmobSplashAdLoader) {
        return sigmobSplashAdLoader.container;
    }

    public static BaseAd getErrorCallback(SigmobSplashAdLoader sigmobSplashAdLoader) {
        return sigmobSplashAdLoader.callback;
    }

    public static BaseAd getFailCallback(SigmobSplashAdLoader sigmobSplashAdLoader) {
        return sigmobSplashAdLoader.callback;
    }

    public SigmobSplashAdLoader load() {
        // An empty third-party ad id is checked before splashAd and reported as 107 with a final
        // flag of true.
        if (TextUtils.isEmpty(this.adInfo.getThirdAdsId())) {
            this.callback.reportError(this.adInfo.getChannelNumber(), this.slotId, this.adInfo.getThirdAppId(), this.adInfo.getThirdAdsId(), 107, ErrorMessageFormatter.formatErrorMessage(this.adInfo.getChannelName(), this.adInfo.getChannelNumber(), 107, "adId empty error"), true);
            SdkLog.logErrorWithTag(this.sdkName, new SdkError(107, "adId empty error"));
        } else if (this.splashAd != null) {
            // onAdRequest fires only when loadAd is actually called.
            if (this.eventHandler != null) {
                this.eventHandler.onAdRequest(this.adInfo);
            }
            this.splashAd.loadAd();
        } else {
            // Reached when initSplashAd was never called or failed; it reports code 105 with a
            // false final flag.
            this.callback.reportError(this.adInfo.getChannelNumber(), this.slotId, this.adInfo.getThirdAppId(), this.adInfo.getThirdAdsId(), 105, ErrorMessageFormatter.formatErrorMessage(this.adInfo.getChannelName(), this.adInfo.getChannelNumber(), 105, "ad api object null"), false);
            SdkLog.logErrorWithTag(this.sdkName, new SdkError(105, "ad api object null"));
        }
        return this;
    }

    public SigmobSplashAdLoader initSplashAd() {
        // Only a null splashAd is built, so a second call keeps the existing ad, and a failed
        // build leaves it null for another try.
        if (this.splashAd == null) {
            try {
                // Class names are formed as sdkPackage plus ".Splash.WindSplashAdRequest" and
                // looked up by name; the cast below to the imported
                // com.sigmob.windad.Splash.WindSplashAD succeeds only when sdkPackage resolves to
                // that same class.
                String windSplashAdRequestName = String.format("%s.%s", this.sdkPackage, "Splash.WindSplashAdRequest");
                Constructor splashAdRequestConstructor = findConstructor(windSplashAdRequestName, new Class[]{String.class, String.class, Map.class});
                // The request takes the third-party ad id, with null for its second and third
                // constructor arguments.
                Object splashRequest = splashAdRequestConstructor.newInstance(new Object[]{this.adInfo.getThirdAdsId(), null, null});
                Method setDisableAutoHideAdMethod = findMethod(windSplashAdRequestName, "setDisableAutoHideAd", Boolean.TYPE);
                // setDisableAutoHideAd(true) and then setFetchDelay(5) are invoked on the request
                // before the ad is built, so both are in place when the WindSplashAD receives it.
                setDisableAutoHideAdMethod.invoke(splashRequest, new Object[]{true});
                Method setFetchDelayMethod = findMethod(windSplashAdRequestName, "setFetchDelay", Integer.TYPE);
                setFetchDelayMethod.invoke(splashRequest, new Object[]{5});
                // The constructor is matched on the request's runtime class, which is the class
                // loaded above, and on WindSplashADListener.
                Constructor splashAdConstructor = findConstructor(String.format("%s.%s", this.sdkPackage, "Splash.WindSplashAD"), new Class[]{splashRequest.getClass(), WindSplashADListener.class});
                this.splashAd = (WindSplashAD) splashAdConstructor.newInstance(new Object[]{splashRequest, this.splashListener});
            } catch (NoSuchMethodException e) {
                this.callback.reportError(this.adInfo.getChannelNumber(), this.slotId, this.adInfo.getThirdAppId(), this.adInfo.getThirdAdsId(), 106, ErrorMessageFormatter.formatErrorMessage(this.adInfo.getChannelName(), this.adInfo.getChannelNumber(), 106, "No channel package at present " + e.getMessage()), false);
                SdkLog.logErrorWithTag(this.sdkName, new SdkError(106, "No channel package at present " + e.getMessage()));
            } catch (ClassNotFoundException e) {
                this.callback.reportError(this.adInfo.getChannelNumber(), this.slotId, this.adInfo.getThirdAppId(), this.adInfo.getThirdAdsId(), 106, ErrorMessageFormatter.formatErrorMessage(this.adInfo.getChannelName(), this.adInfo.getChannelNumber(), 106, "Channel interface error " + e.getMessage()), false);
                SdkLog.logErrorWithTag(this.sdkName, new SdkError(106, "Channel interface error " + e.getMessage()));
            } catch (IllegalAccessException | InvocationTargetException | InstantiationException e) {
                this.callback.reportError(this.adInfo.getChannelNumber(), this.slotId, this.adInfo.getThirdAppId(), this.adInfo.getThirdAdsId(), 106, ErrorMessageFormatter.formatErrorMessage(this.adInfo.getChannelName(), this.adInfo.getChannelNumber(), 106, "unknown error " + e.getMessage()), false);
                SdkLog.logErrorWithTag(this.sdkName, new SdkError(106, "unknown error " + e.getMessage()));
            }
        }
        return this;
    }

}

/*
 * Loads a banner express ad from the TTAdNative SDK, which it finds by reflection under
 * sdkPackage. initApi must run first: it fetches the ad manager, creates the TTAdNative and builds
 * a one-ad AdSlot sized to the screen. load then requests the ad with adListener, which holds this
 * loader. bindAdListener attaches interaction and dislike callbacks to a returned ad, plus a
 * download callback for type 4. Failures are reported through the inherited callback with codes
 * 105 to 107 instead of being thrown, and both setup methods return this for chaining.
 */
package com.fn.sdk.library;

import android.app.Activity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.lang.reflect.InvocationTargetException;

public class ExpressAdLoader extends ReflectiveAdBase<ExpressAdLoader> {
    public String sdkName = "";
    public String sdkPackage = "";
    public String slotId = "";
    /**
     * Built during field initialization with this loader, so each loader has its own listener
     * instance.
     */
    public final TTAdNative.NativeExpressAdListener adListener = new BannerExpressAdLoadListener(this);
    public ViewGroup container;
    public AdInfo adInfo;
    public AdActionCallback eventHandler;
    public TTAdNative adNative;
    public Activity activity;
    public AdSlot adSlot;

    public ExpressAdLoader(Activity activity, String sdkName, String adsId, String sdkPackage, ViewGroup container, String slotId, AdInfo adInfo, AdActionCallback eventHandler) {
        this.sdkName = sdkName;
        this.sdkPackage = sdkPackage;
        this.activity = activity;
        this.container = container;
        this.slotId = slotId;
        this.adInfo = adInfo;
        this.eventHandler = eventHandler;
    }

    /**
     * Each static accessor returns one field of the given loader; getCallback and
     * getResultCallback both return the same inherited callback.
     */
    public static AdInfo getAdInfo(ExpressAdLoader expressAdLoader) {
        return expressAdLoader.adInfo;
    }

    public static void bindAd(ExpressAdLoader expressAdLoader, TTNativeExpressAd tTNativeExpressAd) {
        expressAdLoader.bindAdListener(tTNativeExpressAd);
    }

    public static String getSlotId(ExpressAdLoader expressAdLoader) {
        return expressAdLoader.slotId;
    }

    public static BaseAd getCallback(ExpressAdLoader expressAdLoader) {
        return expressAdLoader.callback;
    }

    public static String getSdkName(ExpressAdLoader expressAdLoader) {
        return expressAdLoader.sdkName;
    }

    public static Activity getActivity(ExpressAdLoader expressAdLoader) {
        return expressAdLoader.activity;
    }

    public static BaseAd getResultCallback(ExpressAdLoader expressAdLoader) {
        return expressAdLoader.callback;
    }

    public static AdActionCallback getEventHandler(ExpressAdLoader expressAdLoader) {
        return expressAdLoader.eventHandler;
    }

    public static ViewGroup getContainer(ExpressAdLoader expressAdLoader) {
        return expressAdLoader.container;
    }

    public ExpressAdLoader load() {
        // An empty third-party ad id is checked first and reported with code 107 and a final flag
        // of true; the other failure paths here and in initApi pass false.
        if (TextUtils.isEmpty(this.adInfo.getThirdAdsId())) {
            this.callback.reportError(this.adInfo.getChannelNumber(), this.slotId, this.adInfo.getThirdAppId(), this.adInfo.getThirdAdsId(), 107, ErrorMessageFormatter.formatErrorMessage(this.adInfo.getChannelName(), this.adInfo.getChannelNumber(), 107, "adId empty error"), true);
            SdkLog.logErrorWithTag(this.sdkName, new SdkError(107, "adId empty error"));
        } else if (this.adNative == null || this.adSlot == null) {
            this.callback.reportError(this.adInfo.getChannelNumber(), this.slotId, this.adInfo.getThirdAppId(), this.adInfo.getThirdAdsId(), 105, ErrorMessageFormatter.formatErrorMessage(this.adInfo.getChannelName(), this.adInfo.getChannelNumber(), 105, "ad api object null"), false);
            SdkLog.logErrorWithTag(this.sdkName, new SdkError(105, "ad api object null"));
        } else {
            if (this.eventHandler != null) {
                // onAdRequest fires only when the request is actually sent.
                this.eventHandler.onAdRequest(this.adInfo);
            }
            this.adNative.loadBannerExpressAd(this.adSlot, this.adListener);
        }
        return this;
    }

    /**
     * Each call creates fresh callback objects that hold this loader.
     */
    public final void bindAdListener(TTNativeExpressAd ad) {
        ExpressAdInteractionCallback expressAdInteractionCallback = new ExpressAdInteractionCallback(this);
        ad.setExpressInteractionListener(expressAdInteractionCallback);
        bindDislike(ad, false);
        // Download listener only for download-type ads
        if (ad.getInteractionType() != 4) {
            return;
        }
        ad.setDownloadListener(new AppDownloadListenerImpl(this));
    }

    public final void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        DislikeCallbackImpl dislike = new DislikeCallbackImpl(this);
        // The dislike callback is registered against the loader's activity.
        ad.setDislikeCallback(this.activity, dislike);
    }

    public ExpressAdLoader initApi() {
        // A non-null adNative makes this a no-op. If an earlier call set adNative but failed
        // before building adSlot, later calls do not retry, and load reports 105.
        if (this.adNative == null) {
            try {
                DisplayMetrics dm = this.activity.getResources().getDisplayMetrics();
                // TTAdSdk is resolved as sdkPackage plus ".TTAdSdk", and getAdManager is invoked
                // with a null receiver, so it must be static.
                TTAdManager adManager = (TTAdManager) findMethod(String.format("%s.%s", this.sdkPackage, "TTAdSdk"), "getAdManager").invoke(null);
                this.adNative = adManager.createAdNative(this.activity);
                adManager.requestPermissionIfNecessary(this.activity);
                float floatValue = dm.density;
                // Screen width in density-independent units, truncated: 1080 px at density 3.0
                // gives 360, and 1080 px at density 2.75 gives 392.
                int expressViewWidth = (int) (((float) dm.widthPixels) / floatValue);
                // The $ form is the binary name of the nested Builder class; one ad is requested
                // for the third-party ad id.
                AdSlot.Builder adBuilder = ((AdSlot.Builder) findConstructor(String.format("%s.%s", this.sdkPackage, "AdSlot$Builder")).newInstance()).setCodeId(this.adInfo.getThirdAdsId()).setAdCount(1);
                // The accepted size is the width minus 20 by half of that, halved with integer
                // division: width 360 gives 340 by 170, and width 392 gives 372 by 186.
                this.adSlot = adBuilder.setExpressViewAcceptedSize((float) (expressViewWidth - 20), (float) ((expressViewWidth - 20) / 2)).build();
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

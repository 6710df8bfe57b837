/*
 * Drives one splash placement through a channel SDK reached by reflection: createSplashAd builds
 * the splash object with this controller as its JadListener, loadAd starts the request, and the
 * SDK then calls the listener methods below. Every failure goes to the inherited callback through
 * reportError plus an SdkLog entry, with code 105, 106 or 107. The listener field is optional, and
 * each forward to it is skipped when it is null. The container is read twice: for its size at
 * creation and for its children when a render succeeds.
 */
package com.fn.sdk.library;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.jd.ad.sdk.imp.JadListener;
import com.jd.ad.sdk.imp.splash.JadSplash;
import com.jd.ad.sdk.work.JadPlacementParams;

import java.lang.reflect.InvocationTargetException;

/**
 * Loads a JD splash created by reflection under sdkPackage and puts its view in the container once
 * it is rendered and the dispatcher accepts it. createSplashAd must run before loadAd.
 */
public class SplashAdController extends ReflectiveAdBase<SplashAdController> implements JadListener {
    public Activity activity;
    public String logTag = "";
    public String sdkPackage = "";
    public String slotId = "";
    public ViewGroup container;
    public AdInfo adInfo;
    public SplashEventListener listener;
    public JadSplash splashAd;

    public SplashAdController(Activity activity, String logTag, String channel, String sdkPackage, ViewGroup container, String slotId, AdInfo adInfo, SplashEventListener listener) {
        this.activity = activity;
        this.logTag = logTag;
        this.sdkPackage = sdkPackage;
        this.container = container;
        this.slotId = slotId;
        this.adInfo = adInfo;
        this.listener = listener;
    }

    public SplashAdController loadAd() {
        // The empty ad id is checked before splashAd, so it reports 107 even when createSplashAd
        // failed.
        if (TextUtils.isEmpty(adInfo.getThirdAdsId())) {
            callback.reportError(adInfo.getChannelNumber(), slotId, adInfo.getThirdAppId(), adInfo.getThirdAdsId(), 107,
                    ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 107, "adId empty error"), true);
            SdkLog.logErrorWithTag(logTag, new SdkError(107, "adId empty error"));
            return this;
        }
        // Null here means createSplashAd was not called or hit a reflective failure; this is
        // reported as 105 with the flag false, and onAdRequest does not fire.
        if (splashAd == null) {
            callback.reportError(adInfo.getChannelNumber(), slotId, adInfo.getThirdAppId(), adInfo.getThirdAdsId(), 105,
                    ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 105, "ad api object null"), false);
            SdkLog.logErrorWithTag(logTag, new SdkError(105, "ad api object null"));
            return this;
        }
        if (listener != null) {
            listener.onAdRequest(adInfo);
        }
        splashAd.loadAd();
        return this;
    }

    /**
     * The splash fills the container; a missing SDK is reported as 106.
     */
    public SplashAdController createSplashAd() {
        // Repeated calls keep the first splash object, while after a failure splashAd stays null,
        // so a later call repeats the lookup.
        if (splashAd != null) {
            return this;
        }
        try {
            float density = activity.getResources().getDisplayMetrics().density;
            // "$Builder" is the binary name of the nested class, so sdkPackage "com.jd.ad.sdk"
            // gives "com.jd.ad.sdk.work.JadPlacementParams$Builder".
            JadPlacementParams.Builder builder = (JadPlacementParams.Builder) findConstructor(String.format("%s.work.JadPlacementParams$Builder", sdkPackage)).newInstance();
            builder.setPlacementId(adInfo.getThirdAdsId());
            // The size is in dp: a 1080 by 1920 pixel container at density 3 gives 360 by 640.
            // Before layout, getWidth and getHeight return 0.
            builder.setSize(container.getWidth() / density, container.getHeight() / density);
            // Passing this as the JadListener routes the SDK callbacks below back to this
            // controller.
            splashAd = (JadSplash) findConstructor(String.format("%s.imp.splash.JadSplash", sdkPackage), Activity.class, JadPlacementParams.class, JadListener.class)
                    .newInstance(activity, builder.build(), this);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            callback.reportError(adInfo.getChannelNumber(), slotId, adInfo.getThirdAppId(), adInfo.getThirdAdsId(), 106,
                    ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 106, "No channel package at present " + e.getMessage()), false);
            SdkLog.logErrorWithTag(logTag, new SdkError(106, "No channel package at present " + e.getMessage()));
        } catch (IllegalAccessException | InvocationTargetException | InstantiationException e) {
            callback.reportError(adInfo.getChannelNumber(), slotId, adInfo.getThirdAppId(), adInfo.getThirdAdsId(), 106,
                    ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 106, "unknown error " + e.getMessage()), false);
            SdkLog.logErrorWithTag(logTag, new SdkError(106, "unknown error " + e.getMessage()));
        }
        return this;
    }

    @Override
    public void onAdLoadSuccess() {
        // Load success only logs; the ad is delivered at render success.
        SdkLog.logDebugWithTag(logTag, "onAdLoadSuccess");
    }

    @Override
    public void onAdLoadFailed(int code, String message) {
        // A load failure is reported the same way as a render failure: 107 with the SDK's own code
        // and message in the formatted text.
        onAdRenderFailed(code, message);
    }

    @Override
    public void onAdRenderSuccess(View view) {
        // Only when the dispatcher accepts this load is onAdLoaded fired and the view shown;
        // otherwise the rendered view is dropped.
        if (callback.checkAndDispatch(adInfo.getChannelNumber(), slotId, adInfo.getThirdAppId(), adInfo.getThirdAdsId())) {
            if (listener != null) {
                listener.onAdLoaded(adInfo);
            }
            // Clearing first leaves the splash view as the container's only child.
            container.removeAllViews();
            container.addView(view);
        }
    }

    @Override
    public void onAdRenderFailed(int code, String message) {
        callback.reportError(adInfo.getChannelNumber(), slotId, adInfo.getThirdAppId(), adInfo.getThirdAdsId(), 107,
                ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), code, message), true);
        SdkLog.logErrorWithTag(logTag, new SdkError(107, String.format("onAdLoadFailed: on ad error, %d, %s", code, message)));
    }

    @Override
    public void onAdExposure() {
        if (listener != null) {
            listener.onAdExposure(adInfo);
        }
    }

    @Override
    public void onAdClicked() {
        if (listener != null) {
            listener.onAdClicked(adInfo);
        }
    }

    @Override
    public void onAdDismissed() {
        if (listener != null) {
            listener.onAdDismissed(adInfo);
        }
    }
}

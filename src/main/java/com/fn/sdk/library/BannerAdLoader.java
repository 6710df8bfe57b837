/*
 * Loads a banner through a channel SDK wrapper object. createBanner builds that object from the
 * app id, the third-party ad id and the shared listener, and load then runs it. Call createBanner
 * before load: with no object, load only reports error 105. Failures go to the inherited callback
 * and are logged under errorTag with code 107 for an empty ad id, 105 for a missing object and 106
 * for construction failures. The static accessors let other classes, such as the listener, read
 * the loader's fields and flags and set them.
 */
package com.fn.sdk.library;

import android.app.Activity;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dormelor.gdt.listener.FnUnifiedBannerADListener;
import com.dormelor.gdt.moduleAd.FnGdtBannerAd;

import java.lang.reflect.InvocationTargetException;

/**
 * banner 广告加载器  GDT
 */
public class BannerAdLoader extends ReflectiveAdBase<BannerAdLoader> {

    /**
     * Filled from the constructor's packageName argument and used only as the tag for error logs.
     */
    public String errorTag = "";
    public String appId = "";
    public String channel = "";
    public Activity activity;
    public ViewGroup container;
    public AdActionCallback callback24;
    /**
     * The three flags are volatile, so a write on one thread is seen by reads on other threads.
     * Apart from load clearing isRequesting, they change only through the static setters below.
     */
    public volatile boolean isRequesting = false;
    public volatile boolean isLoaded = false;
    public volatile boolean isReady = false;
    public AdInfo adInfo;
    public FnGdtBannerAd bannerAd;
    /**
     * Created once per loader with this loader as its owner, and handed to the banner object that
     * createBanner builds.
     */
    public final FnUnifiedBannerADListener adListener = new BannerAdListener(this);

    public BannerAdLoader(Activity activity, String packageName, String posId, String appId, ViewGroup container, String channel, AdInfo info, AdActionCallback actionCallback) {
        this.errorTag = packageName;
        this.appId = appId;
        this.activity = activity;
        this.container = container;
        this.channel = channel;
        this.adInfo = info;
        this.callback24 = actionCallback;
    }

    /**
     * Static wrapper so code holding only the loader can compute the banner size for a given
     * activity.
     */
    public static FrameLayout.LayoutParams layoutParamsFor(BannerAdLoader loader, Activity activity) {
        return loader.computeLayoutParams(activity);
    }

    public static boolean getIsLoaded(BannerAdLoader loader) {
        return loader.isLoaded;
    }

    public static boolean setIsLoaded(BannerAdLoader loader, boolean isLoaded) {
        loader.isLoaded = isLoaded;
        return isLoaded;
    }

    public static AdInfo getAdInfo(BannerAdLoader loader) {
        return loader.adInfo;
    }

    public static boolean setIsReady(BannerAdLoader loader, boolean isReady) {
        loader.isReady = isReady;
        return isReady;
    }

    public static FnGdtBannerAd getBannerAd(BannerAdLoader loader) {
        return loader.bannerAd;
    }

    public static boolean setIsRequesting(BannerAdLoader loader, boolean isRequesting) {
        loader.isRequesting = isRequesting;
        return isRequesting;
    }

    public static Activity getActivity(BannerAdLoader loader) {
        return loader.activity;
    }

    public static AdActionCallback getActionCallback(BannerAdLoader loader) {
        return loader.callback24;
    }

    public static boolean getIsReady(BannerAdLoader loader) {
        return loader.isReady;
    }

    public static String getChannel(BannerAdLoader loader) {
        return loader.channel;
    }

    /**
     * getAdManager, adManagerOf and baseAdOf all return the same inherited callback field.
     */
    public static BaseAd getAdManager(BannerAdLoader loader) {
        return loader.callback;
    }

    public static String getErrorTag(BannerAdLoader loader) {
        return loader.errorTag;
    }

    public static void destroyAd(BannerAdLoader loader) {
        loader.destroy();
    }

    public static ViewGroup getContainer(BannerAdLoader loader) {
        return loader.container;
    }

    public static BaseAd adManagerOf(BannerAdLoader loader) {
        return loader.callback;
    }

    public static boolean getIsRequesting(BannerAdLoader loader) {
        return loader.isRequesting;
    }

    public static BaseAd baseAdOf(BannerAdLoader loader) {
        return loader.callback;
    }

    // Banner height is the screen width divided by 6.4
    public final FrameLayout.LayoutParams computeLayoutParams(Activity activity) {
        // For example, a display 1080 pixels wide gives 1080 / 6.4 = 168.75, which rounds to a
        // height of 169. The width is copied from the container's root view layout params as it
        // is, so a value such as MATCH_PARENT stays unchanged.
        Point point = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(point);
        return new FrameLayout.LayoutParams(container.getRootView().getLayoutParams().width,
                Math.round(point.x / 6.4f));
    }

    /**
     * Clears the field after destroying it, so a second call does nothing and the next
     * createBanner builds a new object.
     */
    public final void destroy() {
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
    }


    public BannerAdLoader load() {

        // An empty third-party ad id is reported with code 107 and a true flag. The method then
        // returns without touching bannerAd.
        if (TextUtils.isEmpty(adInfo.getThirdAdsId())) {
            callback.reportError(adInfo.getChannelNumber(), channel, adInfo.getThirdAppId(), adInfo.getThirdAdsId(),
                    107,
                    ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 107, "adId empty error"),
                    true);
            SdkLog.logErrorWithTag(errorTag,
                    new SdkError(107, "adId empty error"));
            return this;
        }
        // When an object exists, isRequesting is cleared before exec is called on it.
        if (bannerAd != null) {
            isRequesting = false;

            bannerAd.exec();
            return this;
        }

        // Reached only when createBanner has not produced an object. This report passes false as
        // its last flag, unlike the 107 report above.
        callback.reportError(adInfo.getChannelNumber(), channel, adInfo.getThirdAppId(), adInfo.getThirdAdsId(),
                105,
                ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 105, "ad api object null"),
                false);
        SdkLog.logErrorWithTag(errorTag,
                new SdkError(105, "ad adpi object null"));
        return this;
    }

    public BannerAdLoader createBanner() {
        // When an object already exists, the method does nothing, so repeated calls keep the same
        // banner.
        if (bannerAd == null) {
            try {
                FnGdtBannerAd ad = new FnGdtBannerAd(activity, appId, adInfo.getThirdAdsId(), adListener);
                // The field is assigned only after init() succeeds, so a failure inside init()
                // leaves bannerAd null.
                ad.init();
                bannerAd = ad;
            } catch (ClassNotFoundException e) {
                callback.reportError(adInfo.getChannelNumber(), channel, adInfo.getThirdAppId(), adInfo.getThirdAdsId(),
                        106,
                        ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 106, "No channel package at present " + e.getMessage()),
                        false);
                SdkLog.logErrorWithTag(errorTag,
                        new SdkError(106, "No channel package at present " + e.getMessage()));
            } catch (NoSuchMethodException e) {
                callback.reportError(adInfo.getChannelNumber(), channel, adInfo.getThirdAppId(), adInfo.getThirdAdsId(),
                        106,
                        ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 106, "Channel interface error " + e.getMessage()),
                        false);
                SdkLog.logErrorWithTag(errorTag,
                        new SdkError(106, "Channel interface error " + e.getMessage()));
            } catch (IllegalAccessException | InvocationTargetException e) {
                callback.reportError(adInfo.getChannelNumber(), channel, adInfo.getThirdAppId(), adInfo.getThirdAdsId(),
                        106,
                        ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 106, "unknown error " + e.getMessage()),
                        false);
                SdkLog.logErrorWithTag(errorTag,
                        new SdkError(106, "unknown error " + e.getMessage()));
            } catch (InstantiationException e) {
                callback.reportError(adInfo.getChannelNumber(), channel, adInfo.getThirdAppId(), adInfo.getThirdAdsId(),
                        106,
                        ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 106, "api init error " + e.getMessage()),
                        false);
                SdkLog.logErrorWithTag(errorTag,
                        new SdkError(106, "class init error " + e.getMessage()));
            }
        }
        return this;
    }

}

/*
 * Loads template feed ads through the bytedance ad SDK, reached by reflection. createAdApi gets
 * the TTAdManager from "<packageName>.TTAdSdk".getAdManager and creates the TTAdNative. It then
 * builds the AdSlot with the third-party ad id, a square accepted size and adCount. loadAd
 * requests ads with that slot and the ExpressAdLoadListener built in the constructor.
 * setupExpressAd, also reachable as prepareExpressAd, attaches dislike, interaction and, for
 * download ads, download listeners to a TTNativeExpressAd. adList and adIndex are exposed through
 * the static accessors, and failures are reported through the inherited callback and logged with
 * SdkLog.
 */
package com.fn.sdk.library;

import android.app.Activity;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.fn.sdk.api.flow.model.FnFlowData;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class NativeExpressAdProvider extends ReflectiveAdBase<NativeExpressAdProvider> {
    public Activity activity;
    public String tag = "";
    public String packageName = "";
    public String requestId = "";
    /**
     * Defaults to 1 but is always overwritten by the constructor's count, and is later passed to
     * AdSlot.Builder.setAdCount.
     */
    public int adCount = 1;
    public AdInfo adInfo;
    public TTAdNative adApi;
    public TTAdNative.NativeExpressAdListener nativeListener;
    public AdSlot adSlot;
    public AdFlowCallback adCallback;
    public List<FnFlowData> adList;
    public int adIndex = 0;

    public NativeExpressAdProvider(Activity activity, String tag, String appId,
                                   String packageName, String requestId,
                                   AdInfo adInfo, int count ,AdFlowCallback adCallback) {
        super();
        // The load listener is created first and holds a reference to this provider, so its
        // callbacks can read the fields assigned below.
        nativeListener = new ExpressAdLoadListener(this);
        this.activity = activity;
        this.tag = tag;
        this.packageName = packageName;
        this.requestId = requestId;
        this.adInfo = adInfo;
        this.adCount = count;
        this.adCallback = adCallback;
    }

    public static AdInfo getAdInfo(NativeExpressAdProvider provider) {
        return provider.adInfo;
    }

    public static void prepareExpressAd(NativeExpressAdProvider provider, TTNativeExpressAd adInstance) {
        provider.setupExpressAd(adInstance);
    }

    public static String getRequestId(NativeExpressAdProvider provider) {
        return provider.requestId;
    }

    public static BaseAd getAdReport(NativeExpressAdProvider provider) {
        return provider.callback;
    }

    public static String getTag(NativeExpressAdProvider provider) {
        return provider.tag;
    }

    public static BaseAd getAdStats(NativeExpressAdProvider provider) {
        return provider.callback;
    }

    public static AdFlowCallback getAdCallback(NativeExpressAdProvider provider) {
        return provider.adCallback;
    }

    public static List<FnFlowData> getAdList(NativeExpressAdProvider provider) {
        return provider.adList;
    }

    public static int getAdIndex(NativeExpressAdProvider provider) {
        return provider.adIndex;
    }

    /**
     * Post-increment: returns the index before advancing it. With adIndex 2 it returns 2 and
     * leaves adIndex at 3.
     */
    public static int incrementAdIndex(NativeExpressAdProvider provider) {
        return provider.adIndex++;
    }

    public static int getAdCount(NativeExpressAdProvider provider) {
        return provider.adCount;
    }

    /**
     * 加载广告
     *
     * @return self
     */
    public NativeExpressAdProvider loadAd() {
        // A null or empty ad id skips loading and reports code 107.
        if (!TextUtils.isEmpty(adInfo.getThirdAdsId())) {
            // adApi is null when createAdApi was not called or failed before creating it, and that
            // case is reported as code 105.
            if (adApi != null) {
                if (adCallback != null) {
                    // adCallback.onRelease is called with the ad info before every load request,
                    // when adCallback is set.
                    adCallback.onRelease(adInfo);
                }
                adApi.loadNativeExpressAd(adSlot, nativeListener);
            } else {
                callback.reportError(adInfo.getChannelNumber(), requestId, adInfo.getThirdAppId(),
                        adInfo.getThirdAdsId(), 105,
                        ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(),
                                adInfo.getChannelNumber(),
                                105,
                                "ad api object null"), false);
                SdkLog.logErrorWithTag(tag, new SdkError(
                        105,
                        "ad api object null"));
            }
        } else {
            callback.reportError(adInfo.getChannelNumber(), requestId, adInfo.getThirdAppId(),
                    adInfo.getThirdAdsId(), 107,
                    ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(),
                            adInfo.getChannelNumber(),
                            107,
                            "adId empty error"), true);
            SdkLog.logErrorWithTag(tag, new SdkError(107,
                    "adId empty error"));
        }
        return this;
    }

    /**
     * 创建广告接口
     *
     * @return self
     */
    public NativeExpressAdProvider createAdApi() {
        //检测包名，类，方法
        try {
            //获取屏幕宽度
            DisplayMetrics dm = activity.getResources().getDisplayMetrics();
            // getAdManager is invoked with a null target, so it has to be a static method taking
            // no arguments.
            Method getAdManager = findMethod(String.format("%s.%s", packageName,
                    "TTAdSdk"), "getAdManager");
            adApi = ((TTAdManager) getAdManager.invoke(null)).createAdNative(activity);
            // "$" gives the binary name of the nested Builder class, the form reflection lookups
            // of nested classes use. The empty parameter list selects its no-argument constructor.
            AdSlot.Builder builder = (AdSlot.Builder) findConstructor(String.format("%s.%s",
                    packageName, "AdSlot$Builder")).newInstance();
            // Screen width in dp, truncated to a whole number. For example, 1080 px at density
            // 2.75 gives 392.7, which becomes 392.0.
            float widthDp = (float) ((int) (dm.widthPixels / dm.density));

            // 容器宽度大于 50 时使用容器宽度，否则使用屏幕宽度
            if (callback.getMonitor().getAdWidth() > 50) {
                widthDp = (float) callback.getMonitor().getAdWidth();
            }

            // The same width is passed as both the accepted width and height, so the requested
            // view size is square.
            AdSlot.Builder adBuilder = builder
                    .setCodeId(adInfo.getThirdAdsId())
                    .supportRenderControl()
                    .setExpressViewAcceptedSize(widthDp, widthDp)
                    .setAdCount(adCount);
            adSlot = adBuilder.build();
        } catch (NoSuchMethodException | ClassNotFoundException e) {
            e.printStackTrace();
            callback.reportError(adInfo.getChannelNumber(), requestId, adInfo.getThirdAppId(),
                    adInfo.getThirdAdsId(), 106,
                    ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(),
                            adInfo.getChannelNumber(),
                            106,
                            "No channel package at present " + e.getMessage()), false);
            SdkLog.logErrorWithTag(tag, new SdkError(106,
                    "No channel package at present " + e.getMessage()));
        } catch (IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
            callback.reportError(adInfo.getChannelNumber(), requestId, adInfo.getThirdAppId(),
                    adInfo.getThirdAdsId(), 106,
                    ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(),
                            adInfo.getChannelNumber(),
                            106,
                            "unknown error " + e.getMessage()), false);
            SdkLog.logErrorWithTag(tag, new SdkError(106,
                    "unknown error " + e.getMessage()));
        } catch (java.lang.InstantiationException e) {

            callback.reportError(adInfo.getChannelNumber(), requestId, adInfo.getThirdAppId(),
                    adInfo.getThirdAdsId(), 106,
                    ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(),
                            adInfo.getChannelNumber(),
                            106,
                            "unknown error " + e.getMessage()), false);
            SdkLog.logErrorWithTag(tag, new SdkError(106,
                    "unknown error " + e.getMessage()));
        }
        return this;
    }

    /**
     * Creates adList on first use; this method itself does not add the ad to the list.
     */
    public final void setupExpressAd(TTNativeExpressAd adInstance) {
        if (adList == null) {
            adList = new ArrayList<>();
        }
        // The dislike and interaction listeners each get this provider and the specific ad
        // instance they belong to.
        adInstance.setDislikeCallback(activity, new ExpressDislikeCallback(this, adInstance));
        adInstance.setExpressInteractionListener(new FlowExpressAdListener(this, adInstance));
        // 仅下载类广告需要下载监听
        if (adInstance.getInteractionType() != 4) {
            return;
        }
        // Only interaction type 4 gets a download listener, and that listener is bound to the
        // provider alone, not to the ad instance.
        adInstance.setDownloadListener(new ExpressDownloadListener(this));
    }
}

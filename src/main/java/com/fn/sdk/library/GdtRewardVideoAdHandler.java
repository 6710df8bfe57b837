/*
 * Drives one rewarded video slot through an FnGdtRewardAd object: initAd builds and initialises it
 * with this handler as its listener, loadAd starts it with exec, and the listener methods below
 * turn its events into AdEventListener calls and dispatcher decisions. initAd must run before
 * loadAd, or loadAd reports code 105. Failures go to the inherited callback's reportError and to
 * SdkLog: 105 when the ad object is missing, 106 when building it throws, 107 for an empty ad id
 * or an error from the network. When the video is cached and the dispatcher accepts it, the ad is
 * either shown at once or registered through notifyResult for a later show().
 */
package com.fn.sdk.library;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.fn.sdk.data.ad.AdFormat;
import com.dormelor.gdt.listener.FnRewardVideoADListener;
import com.dormelor.gdt.moduleAd.FnGdtRewardAd;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;

public class GdtRewardVideoAdHandler extends ReflectiveAdBase<GdtRewardVideoAdHandler> implements Showable<GdtRewardVideoAdHandler>, FnRewardVideoADListener {

    public String logTag = "";
    public String appId = "";
    public String positionId = "";
    public Context context;
    public FnGdtRewardAd gdtRewardAd = null;
    public AdInfo adInfo;
    public AdEventListener listener;
    /**
     * Holds this instance; the full constructor sets it, and onVideoCached hands it to
     * notifyResult when a preloaded ad is registered.
     */
    public GdtRewardVideoAdHandler self;

    public static final String TAG = "com.fn.sdk.library.ob";

    /**
     * Leaves every field at its default, so adInfo, listener and self stay null; loadAd, initAd
     * and the callbacks read adInfo and need the full constructor.
     */
    public GdtRewardVideoAdHandler() {
    }

    public GdtRewardVideoAdHandler(Context context, String pkg, String loadUrl, String appId, String posId, AdInfo adBean, AdEventListener listener) {
        this.context = context;
        this.logTag = pkg;
        this.appId = appId;
        this.positionId = posId;
        this.adInfo = adBean;
        this.listener = listener;
        self = this;
        // reset has an empty body, so this call and the calls in the error paths change no state.
        reset();
    }

    @Override
    public void adApiError() {
        // Sends the same 105 report as loadAd's missing-object branch, with false as the last
        // argument.
        this.callback.reportError(adInfo.getChannelNumber(), this.positionId, adInfo.getThirdAppId(), adInfo.getThirdAdsId(), 105, ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 105, "ad api object null"), false);
        SdkLog.logErrorWithTag(logTag, new SdkError(105, "ad api object null"));
    }

    public GdtRewardVideoAdHandler loadAd() {
        // The empty-id check comes first, so an empty id reports 107 even when the ad object
        // already exists.
        if (TextUtils.isEmpty(adInfo.getThirdAdsId())) {
            reset();
            this.callback.reportError(adInfo.getChannelNumber(), this.positionId, adInfo.getThirdAppId(), adInfo.getThirdAdsId(), 107, ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 107, "adId empty error"), true);
            SdkLog.logErrorIf(new SdkError(107, "adId empty error"), true);
        } else if (gdtRewardAd != null) {
            // exec starts the request; its outcome arrives later through onADLoad, onVideoCached
            // or onError.
            gdtRewardAd.exec();
        } else {
            reset();
            this.callback.reportError(adInfo.getChannelNumber(), this.positionId, adInfo.getThirdAppId(), adInfo.getThirdAdsId(), 105, ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 105, "ad api object null"), false);
            SdkLog.logErrorWithTag(logTag, new SdkError(105, "ad api object null"));
        }
        return this;
    }

    public GdtRewardVideoAdHandler initAd() {
        // Builds the ad object only once; later calls do nothing while it exists, but after
        // onADClose clears it, the next call builds a new one.
        if (gdtRewardAd == null) {
            try {
                // Passing this as the listener routes every network event to the on* methods of
                // this class; init runs only after construction succeeds.
                gdtRewardAd = new FnGdtRewardAd(context, appId, adInfo.getThirdAdsId(), this);
                gdtRewardAd.init();
            } catch (ClassNotFoundException e) {
                reset();
                this.callback.reportError(adInfo.getChannelNumber(), this.positionId, adInfo.getThirdAppId(), adInfo.getThirdAdsId(), 106, ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 106, "No channel package at present " + e.getMessage()), false);
                SdkLog.logErrorWithTag(logTag, new SdkError(106, "No channel package at present " + e.getMessage()));
            } catch (NoSuchMethodException e) {
                reset();
                this.callback.reportError(adInfo.getChannelNumber(), this.positionId, adInfo.getThirdAppId(), adInfo.getThirdAdsId(), 106, ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 106, "Channel interface error " + e.getMessage()), false);
                SdkLog.logErrorWithTag(logTag, new SdkError(106, "Channel interface error " + e.getMessage()));
            } catch (IllegalAccessException | InvocationTargetException e) {
                reset();
                this.callback.reportError(adInfo.getChannelNumber(), this.positionId, adInfo.getThirdAppId(), adInfo.getThirdAdsId(), 106, ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 106, "unknown error " + e.getMessage()), false);
                SdkLog.logErrorWithTag(logTag, new SdkError(106, "unknown error " + e.getMessage()));
            } catch (InstantiationException e) {
                reset();
                this.callback.reportError(adInfo.getChannelNumber(), this.positionId, adInfo.getThirdAppId(), adInfo.getThirdAdsId(), 106, ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 106, "class init error " + e.getMessage()), false);
                SdkLog.logErrorWithTag(logTag, new SdkError(106, "class init error " + e.getMessage()));
            }
        }
        return this;
    }

    public final void reset() {

    }

    @Override
    public GdtRewardVideoAdHandler show() {
        Log.e(TAG, "onshow");
        // Shows only when the inner rewardVideoAD exists; otherwise it returns without showing or
        // reporting anything.
        if (gdtRewardAd.rewardVideoAD != null) {
            gdtRewardAd.rewardVideoAD.showAD();
        }

        return this;
    }

    @Override
    public void onADClick() {
        SdkLog.logDebugWithTag(logTag, "onADClick");
        if (listener != null)
            listener.onAdClicked(adInfo);
    }

    @Override
    public void onADClose() {
        SdkLog.logDebugWithTag(logTag, "onADClose");
        if (gdtRewardAd != null) {
            // Clearing the object after close means initAd must run again before the next loadAd,
            // or loadAd reports 105.
            gdtRewardAd = null;
        }
        if (listener != null) {
            listener.onAdDismissed(adInfo);
        }
    }

    @Override
    public void onADExpose() {
        SdkLog.logDebugWithTag(logTag, "onADExpose");
        if (listener != null) {
            listener.onAdExposure(adInfo);
        }
    }

    @Override
    public void onADLoad() {
        // canDispatch only gates a debug log here; the loaded signal is sent from onVideoCached.
        if (callback.canDispatch(adInfo.getChannelNumber(), positionId, adInfo.getThirdAppId(), adInfo.getThirdAdsId())) {
            SdkLog.logDebugWithTag(logTag, "onADLoad");
        }
    }

    @Override
    public void onADShow() {
        SdkLog.logDebugWithTag(logTag, "onADShow");
        if (listener != null)
            listener.onAdShow(adInfo);
    }

    @Override
    public void onError(int i, String s) {
        Log.e("************", "错误onError" + i + s);
        reset();
        // The report code is 107, but the formatted message carries the network's own code:
        // onError(5004, "no ad") gives "{[name-number] code:5004, message:no ad}".
        this.callback.reportError(adInfo.getChannelNumber(), this.positionId,  adInfo.getThirdAppId(), adInfo.getThirdAdsId(), 107, ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), i, s), true);
        SdkLog.logErrorWithTag(logTag, new SdkError(107, String.format("[%s] onNoAD: on ad error, %d, %s", logTag, i, s)));
    }

    @Override
    public void onRequest() {
        if (listener != null) {
            listener.onAdRequest(adInfo);
        }
    }

    @Override
    public void onReward(Map<String, Object> map) {
        // The reward map is not read; only the event itself is forwarded.
        SdkLog.logDebugWithTag(logTag, "onReward");
        if (listener != null) {
            listener.onAdReward(adInfo);
        }
    }

    @Override
    public void onVideoCached() {
        if (callback.canDispatch(adInfo.getChannelNumber(), positionId, adInfo.getThirdAppId(), adInfo.getThirdAdsId())) {
            SdkLog.logDebugWithTag(logTag, "onVideoCached");
        }
        // A cached video without an inner rewardVideoAD is reported as 105 instead of being
        // dispatched.
        if (gdtRewardAd.rewardVideoAD != null) {
            // checkAndDispatch decides whether this channel's result is accepted; if it refuses,
            // neither onAdLoaded nor show runs.
            if (callback.checkAndDispatch(adInfo.getChannelNumber(), positionId, adInfo.getThirdAppId(), adInfo.getThirdAdsId())) {
                // Without preload the ad is announced and shown at once; with preload it is
                // registered through notifyResult with type TIME and 0L, and the caller shows it
                // later through show().
                if (!adInfo.isCanPreload()) {
                    if (listener != null) {
                        listener.onAdLoaded(adInfo);
                    }
                    gdtRewardAd.show();
                } else {
                    callback.notifyResult(self, AdFormat.AdFormatType.TIME, 0L, adInfo.getChannelNumber(), positionId, adInfo.getThirdAppId(), adInfo.getThirdAdsId());
                    if (listener != null) {
                        listener.onAdLoaded(adInfo);
                    }
                }
            }
        } else {
            this.callback.reportError(adInfo.getChannelNumber(), this.positionId, adInfo.getThirdAppId(), adInfo.getThirdAdsId(), 105, ErrorMessageFormatter.formatErrorMessage(adInfo.getChannelName(), adInfo.getChannelNumber(), 105, "ad api object null"), false);
            SdkLog.logErrorWithTag(logTag, new SdkError(105, "ad api object null"));
        }
    }

    @Override
    public void onVideoComplete() {
        SdkLog.logDebugWithTag(logTag, "onVideoComplete");
        if (listener != null)
            listener.onAdComplete(adInfo);
    }


}

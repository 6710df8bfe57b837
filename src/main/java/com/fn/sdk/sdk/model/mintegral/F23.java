/*
 * Adapter for a channel whose SDK is started through reflection by MintegralInitTask. The
 * MintegralInitListener held in the listener field is handed to that init, and its two-argument
 * callback sets the volatile initialized flag to true. Each ad method calls waitForInit, which
 * blocks for about 2000 ms at most. It then either reports error 102 and stops, or posts a task to
 * the UI thread that builds and loads the ad. Only that callback sets the flag true, so while init
 * has failed or is still running, ad calls report 102 after the wait.
 */
package com.fn.sdk.sdk.model.mintegral;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.fn.sdk.library.AdInfo;
import com.fn.sdk.library.SdkError;
import com.fn.sdk.library.BaseAd;
import com.fn.sdk.library.ChannelLoadListener;
import com.fn.sdk.library.ErrorMessageFormatter;
import com.fn.sdk.library.MobAdsClassNames;
import com.fn.sdk.library.SdkAdapter;
import com.fn.sdk.library.SdkLog;

public class F23 extends SdkAdapter<F23> {
    public volatile boolean initialized = false;

    @Override
    public F23 init(BaseAd baseAd, Activity context, String slotId, AdInfo config) {
        // An empty or null app id is reported as error 106 and no init task is posted, so later ad
        // calls wait the full 2000 ms and then report 102.
        if (TextUtils.isEmpty(config.getThirdAppId())) {
            SdkLog.logErrorWithTag(getSdkName(), new SdkError(106, getSdkName() + " appId empty error"));
            // 上报错误日志
            baseAd.reportError(config.getChannelNumber(), slotId, config.getThirdAppId(), config.getThirdAdsId(), 106, ErrorMessageFormatter.formatErrorMessage(config.getChannelName(), config.getChannelNumber(), 106, "appId empty error"), true);
            initialized = false;
            return this;
        }

        context.runOnUiThread(new MintegralInitTask(this, context, config, baseAd, slotId));

        return this;
    }

    @Override
    public String getChannel() {
        return MobAdsClassNames.getVersionCode();
    }

    @Override
    public String getPackageName() {
        return MobAdsClassNames.getSdkPackageName();
    }

    @Override
    public String getSdkName() {
        return MobAdsClassNames.getModelVersionCode();
    }

    @Override
    public String getVersion() {
        return MobAdsClassNames.getVersionName();
    }

    /**
     * Writes the field without taking the monitor, so the listener can set it while waitForInit
     * holds the lock and polls. The argument is returned unchanged.
     */
    public static boolean applyInitialized(F23 adapter, boolean newInitialized) {
        adapter.initialized = newInitialized;
        return newInitialized;
    }

    /**
     * Built during construction with this adapter, and passed by MintegralInitTask into the SDK's
     * initialize call.
     */
    public MBridgeSDKManager.d_2 listener = new MintegralInitListener(this);


    /**
     * 等待初始化完成
     */
    public final synchronized void waitForInit() {
        // Returns at once when init already succeeded, so repeat ad calls add no delay.
        if (this.initialized) {
            return;
        }
        long startTime = System.currentTimeMillis();
        // force is refreshed only after each 10 ms sleep, so with startTime 0 the loop breaks once
        // force reads 2001 or more, a little over 2000 ms. Because the method is synchronized,
        // concurrent callers wait in turn, each for up to its own 2000 ms.
        long force = System.currentTimeMillis();
        while (!this.initialized) {
            if (force - startTime > 2000) {
                break;
            }
            try {
                Thread.sleep(10);
                force = System.currentTimeMillis();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public void fLowAd(BaseAd baseAd, Activity context, ViewGroup contentFl, String slotId, AdInfo unoConfig, ChannelLoadListener listener) {
        waitForInit();
        // Checked again because waitForInit returns the same way whether init finished or the time
        // ran out.
        if (!initialized) {
            // Unlike the other ad methods here, this report passes true as its last argument, and
            // the log line names the channel.
            baseAd.reportError(unoConfig.getChannelNumber(), slotId, unoConfig.getThirdAppId(), unoConfig.getThirdAdsId(), 102, ErrorMessageFormatter.formatErrorMessage(unoConfig.getChannelName(), unoConfig.getChannelNumber(), 102, "sdk init error"), true);
            SdkLog.logErrorWithTag(getSdkName(), new SdkError(102, String.format("sdk init error [%s]", getChannel())));
            return;
        }
        context.runOnUiThread(new FlowAdTask(this, listener, context, slotId, unoConfig, baseAd));
    }

    public void interstitialAd(BaseAd baseAd, Activity context, ViewGroup contentFl, String slotId, AdInfo unoConfig, ChannelLoadListener listener) {
        waitForInit();
        if (!initialized) {
            baseAd.reportError(unoConfig.getChannelNumber(), slotId, unoConfig.getThirdAppId(), unoConfig.getThirdAdsId(), 102, ErrorMessageFormatter.formatErrorMessage(unoConfig.getChannelName(), unoConfig.getChannelNumber(), 102, "sdk init error"), false);
            SdkLog.logErrorWithTag(getSdkName(), new SdkError(102, "sdk init error"));
            return;
        }
        context.runOnUiThread(new InterstitialAdTask(this, listener, context, slotId, unoConfig, baseAd));
    }

    public void rewardAd(BaseAd baseAd, Activity context, ViewGroup contentFl, String slotId, AdInfo unoConfig, ChannelLoadListener listener) {
        waitForInit();
        if (!initialized) {
            baseAd.reportError(unoConfig.getChannelNumber(), slotId, unoConfig.getThirdAppId(), unoConfig.getThirdAdsId(), 102, ErrorMessageFormatter.formatErrorMessage(unoConfig.getChannelName(), unoConfig.getChannelNumber(), 102, "sdk init error"), false);
            SdkLog.logErrorWithTag(getSdkName(), new SdkError(102, String.format("sdk init error [%s]", getChannel())));
            return;
        }
        context.runOnUiThread(new RewardAdTask(this, listener, context, slotId, unoConfig, baseAd));
    }

    public void fullScreenVideoAd(BaseAd baseAd, Activity context, ViewGroup contentFl, String slotId, AdInfo unoConfig, ChannelLoadListener listener) {
        waitForInit();
        if (!initialized) {
            baseAd.reportError(unoConfig.getChannelNumber(), slotId, unoConfig.getThirdAppId(), unoConfig.getThirdAdsId(), 102, ErrorMessageFormatter.formatErrorMessage(unoConfig.getChannelName(), unoConfig.getChannelNumber(), 102, "sdk init error"), false);
            SdkLog.logErrorWithTag(getSdkName(), new SdkError(102, "sdk init error"));
            return;
        }
        // The listener must be a FullScreenVideoEventListener or null, because FullScreenVideoAdTask casts
        // it.
        context.runOnUiThread(new FullScreenVideoAdTask(this, listener, context, slotId, unoConfig, baseAd));
    }
}

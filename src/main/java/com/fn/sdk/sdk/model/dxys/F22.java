/*
 * Adapter for the channel whose init runs through DxysInitTask. init checks the app id and queues
 * that task on the UI thread, and the task's listener later sets the volatile mIsInit flag. Each
 * ad method first polls that flag every 10 ms for about 2000 ms, and returns without loading or
 * reporting anything if the flag stays false. Once the flag is true, the method casts the listener
 * to the type its loader needs, builds the loader with this adapter's SDK name, channel and
 * package name, attaches the BaseAd as callback and starts loading. The ad methods block the
 * calling thread while they wait.
 */
package com.fn.sdk.sdk.model.dxys;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.fn.sdk.library.AdInfo;
import com.fn.sdk.library.SdkError;
import com.fn.sdk.library.AdEventCallback;
import com.fn.sdk.library.AdEventListener;
import com.fn.sdk.library.SplashEventListener;
import com.fn.sdk.library.BaseAd;
import com.fn.sdk.library.ChannelLoadListener;
import com.fn.sdk.library.DialogAd;
import com.fn.sdk.library.ErrorMessageFormatter;
import com.fn.sdk.library.RewardAdWrapper;
import com.fn.sdk.library.SdkAdapter;
import com.fn.sdk.library.DxysSdkInfo;
import com.fn.sdk.library.SdkLog;
import com.fn.sdk.library.DxysSplashAdLoader;

public class F22 extends SdkAdapter<F22> {
    public volatile boolean mIsInit = false;

    /**
     * Static entry used by DxysInitTask and DxysInitListener; it goes through the synchronized
     * setter.
     */
    public static void applyInitialized(F22 adapter, boolean init) {
        adapter.setIsInit(init);
    }

    @Override
    public F22 init(final BaseAd baseAd, Activity context, String slotId, AdInfo config) {
        // An empty or null app id fails at once with code 106 and no init task is queued, so later
        // ad calls wait out their full timeout.
        if (TextUtils.isEmpty(config.getThirdAppId())) {
            SdkLog.logErrorWithTag(getSdkName(), new SdkError(106, getSdkName() + " appId empty error"));
            // 上报错误日志
            baseAd.reportError(config.getChannelNumber(), slotId, config.getThirdAppId(), config.getThirdAdsId(), 106, ErrorMessageFormatter.formatErrorMessage(config.getChannelName(), config.getChannelNumber(), 106, "appId empty error"), true);
            mIsInit = false;
            return this;
        }
        // 初始化
        context.runOnUiThread(new DxysInitTask(this, context, config, baseAd, slotId));


        return this;
    }

    public final synchronized void setIsInit(boolean init) {
        this.mIsInit = init;
    }

    public final synchronized boolean getIsInit() {
        return mIsInit;
    }

    /**
     * 获取渠道分类
     *
     * @return 渠道分类
     */
    @Override
    public String getChannel() {
        return DxysSdkInfo.getChannelCode();
    }

    @Override
    public String getPackageName() {
        return DxysSdkInfo.getHost();
    }

    @Override
    public String getSdkName() {
        return DxysSdkInfo.getSdkCode();
    }

    @Override
    public String getVersion() {
        return DxysSdkInfo.getVersionName();
    }

    public long getTimeMillis() {
        return System.currentTimeMillis();
    }

    public void splashAd(BaseAd baseAd, Activity context, ViewGroup contentFl, String slotId, AdInfo config, ChannelLoadListener listener) {
        long waitTotal = getTimeMillis();
        // Example: starting at 1000 ms, a clock reading of 3001 gives 2001 > 2000, and the method
        // returns. An interrupted sleep is only printed, and polling goes on.
        while (!getIsInit()) {
            long curTemp = getTimeMillis();
            if (curTemp - waitTotal > 2000) {
                return;
            } else {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        SplashEventListener adEventListener = null;
        if (null != listener) {
            // A non-null listener must be a SplashEventListener, or this cast throws
            // ClassCastException. A null listener is passed on as null.
            adEventListener = (SplashEventListener) listener;
        }
        DxysSplashAdLoader splashAdLoader = new DxysSplashAdLoader(context, getSdkName(), getChannel(), getPackageName(), contentFl, slotId, config, adEventListener);
        splashAdLoader.setCallback(baseAd);
        splashAdLoader.createAd().load();
        // Sets the flag true after the load starts, so later ad calls skip the wait.
        setIsInit(true);
    }

    public void interstitialAd(BaseAd baseAd, Activity context, ViewGroup contentFl, String slotId, AdInfo config, ChannelLoadListener listener) {
        long waitTotal = getTimeMillis();
        // Same wait as splashAd: it polls every 10 ms and gives up silently after more than 2000
        // ms.
        while (!getIsInit()) {
            long curTemp = getTimeMillis();
            if (curTemp - waitTotal > 2000) {
                return;
            } else {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        AdEventCallback adEventListener = null;
        if (null != listener) {
            // A non-null listener must be an AdEventCallback, or this cast throws
            // ClassCastException.
            adEventListener = (AdEventCallback) listener;
        }
        DialogAd dialogAd = new DialogAd(context, getSdkName(), getChannel(), getPackageName(), slotId, config, adEventListener);
        dialogAd.setCallback(baseAd);
        // showDialog is called right away on the DialogAd that loadDialog returns.
        DialogAd dialogAd2 = dialogAd.loadDialog();
        dialogAd2.showDialog();
        setIsInit(true);
    }

    public void rewardAd(BaseAd baseAd, Activity context, ViewGroup contentFl, String slotId, AdInfo config, ChannelLoadListener listener) {
        long waitTotal = getTimeMillis();
        while (!getIsInit()) {
            long curTemp = getTimeMillis();
            if (curTemp - waitTotal > 2000) {
                return;
            } else {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        AdEventListener adEventListener = null;
        if (null != listener) {
            // A non-null listener must be an AdEventListener, or this cast throws
            // ClassCastException.
            adEventListener = (AdEventListener) listener;
        }
        RewardAdWrapper rewardAdWrapper = new RewardAdWrapper(context, getSdkName(), getChannel(), getPackageName(), slotId, config, adEventListener);
        rewardAdWrapper.setCallback(baseAd);
        rewardAdWrapper.createAd().loadAd();
        setIsInit(true);
    }
}

/*
 * Starts one channel ad. startAd logs the channel name and position id, then finds the class
 * registered for the ad info's channel number. It passes that class to ChannelLoader together with
 * the stored ad manager, activity, container, ad info and listener. Each instance field is set in
 * the constructor, so start can run any time after construction.
 */
package com.fn.sdk.library;

import android.app.Activity;
import android.view.ViewGroup;

public class AdStarter {
    /**
     * Log tag used by startAd.
     */
    public static final String CLASS_NAME = "com.fn.sdk.library." + "o5";
    public ChannelLoadListener callback;
    public Activity activity;
    public ViewGroup container;
    public AdInfo adInfo;
    public String posId = "";
    public BaseAd adManager;

    public AdStarter(BaseAd baseAd, String posId, Activity mActivity, ViewGroup mContainer,
                     AdInfo channelInfo, AdStateCache adStateCache,
                     ChannelLoadListener listener) {
        this.activity = mActivity;
        this.adInfo = channelInfo;
        this.adManager = baseAd;
        this.container = mContainer;
        this.callback = listener;
        this.posId = posId;
    }

    public final void startAd() {
        SdkLog.logErrorTagged(CLASS_NAME, String.format("ad channelName [%s] ad start [%s]", adInfo.getChannelName(), posId));
        // The class lookup uses the channel number; the channel name appears only in the log line
        // above.
        Class<?> adClass = ChannelRegistry.getInstance().findClass(adInfo.getChannelNumber());
        ChannelLoader.loadChannel(adManager, adClass, activity, posId, container, adInfo, callback);
    }

    public void start() {
        startAd();
    }
}

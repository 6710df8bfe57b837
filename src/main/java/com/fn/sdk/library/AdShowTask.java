/*
 * Runnable that starts one ad show. run delegates to startAd, which first notifies an optional
 * start listener. It then looks up the channel class registered for the ad's channel number and
 * passes it, with everything the constructor captured, to ChannelLoader. The listener field is
 * public and the constructor does not set it, so it must be assigned before run for the start
 * notification to fire.
 */
package com.fn.sdk.library;

import android.app.Activity;
import android.view.ViewGroup;

public class AdShowTask implements Runnable {
    public BaseAd callback;
    public Activity activity;
    public ViewGroup container;
    public AdInfo adInfo;
    public ChannelLoadListener adConfig;
    public String posId = "";
    public AdStartListener listener;

    public AdShowTask(BaseAd callback, String posId, Activity activity, ViewGroup container,
                      AdInfo adInfo, AdStateCache cache, ChannelLoadListener adConfig) {
        this.activity = activity;
        this.adInfo = adInfo;
        this.callback = callback;
        this.container = container;
        this.adConfig = adConfig;
        this.posId = posId;
    }

    /**
     * Notifies the listener before any channel lookup or load, so a listener sees the start even
     * when the load that follows fails.
     */
    public final void startAd() {

        if (listener != null) {
            listener.onAdStart(this.posId, this.adInfo);
        }

        Class<?> channelClass = ChannelRegistry.getInstance().findClass(adInfo.getChannelNumber());
        SdkLog.logErrorMessage(String.format("[%s] ad start [%s]", adInfo.getChannelName(), this.posId));
        ChannelLoader.loadChannel(callback, channelClass, activity, this.posId, container, adInfo, adConfig);
    }

    @Override
    public void run() {
        startAd();
    }

    public interface AdStartListener {
        void onAdStart(String key, AdInfo adInfo);
    }
}

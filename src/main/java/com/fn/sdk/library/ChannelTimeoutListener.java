/*
 * Countdown listener that drives one channel attempt for a ChannelHolder. onStart looks up the
 * channel class and queues a ChannelLoadTask on the holder's executor, each onTick polls the
 * holder's stats for that channel, and onFinish reports a timeout. holder supplies the timer,
 * flags, executor and load arguments, while channelHolder is passed to the channel as its BaseAd
 * callback.
 */
package com.fn.sdk.library;

import android.annotation.SuppressLint;

public class ChannelTimeoutListener implements CountdownListener {
    public final ChannelHolder holder;
    public final AdInfo adInfo;
    public final ChannelHolder channelHolder;

    public ChannelTimeoutListener(ChannelHolder holder, AdInfo adInfo, ChannelHolder channelHolder) {
        this.holder = holder;
        this.adInfo = adInfo;
        this.channelHolder = channelHolder;
    }

    @Override
    @SuppressLint("DefaultLocale")
    public void onTick(long millisUntilFinished) {
        // A failed channel (cached) stops the timer and clears closed, so the next ad may start.
        // A channel that got its ad (active) stops the timer and ends the holder's loop.
        if (this.holder.stats.isCached(this.adInfo.getChannelName(), this.holder.logTag, this.adInfo.getThirdAppId(), this.adInfo.getThirdAdsId())) {
            if (this.holder.timer != null) {
                this.holder.timer.stop();
            }
            this.holder.closed = false;
        }
        if (this.holder.stats.isActive(this.adInfo.getChannelName(), this.holder.logTag, this.adInfo.getThirdAppId(), this.adInfo.getThirdAdsId())) {
            this.holder.timer.stop();
            this.holder.active = false;
        }
        // The remaining time and the AdInfo's toString are logged on every tick, even on a tick
        // where the checks above just stopped the timer.
        HttpRequester.logInfo(this.adInfo.getChannelName(), String.format("wait  Time is left [%d]ms, data %s", millisUntilFinished, this.adInfo.toString()));
    }

    @Override
    public void onStart() {
        SdkLog.logErrorWithTagMessage(ChannelHolder.getLoaderClassName(), String.format("[%s] channel start", this.adInfo.getChannelName()));
        SdkLog.logDebugRaw("", String.format("[%s] channel start", this.adInfo.getChannelName()));
        // The class is looked up by channel number; a null result is still queued, and
        // ChannelLoader then reports it with code 106.
        Class sdkClass = ChannelRegistry.instance.findClass(this.adInfo.getChannelNumber());
        this.holder.executor.execute(new ChannelLoadTask(this, sdkClass));
    }

    @Override
    public void onFinish() {
        SdkLog.logDebugWithTag(this.adInfo.getChannelName(), "end ad timeout");
        // The timeout is reported before the timer stops and closed is cleared.
        this.holder.reportError(this.adInfo.getChannelName(), this.holder.logTag, this.adInfo.getThirdAppId(), this.adInfo.getThirdAdsId(), 141, "ad time out", true);
        if (this.holder.timer != null) {
            this.holder.timer.stop();
        }
        this.holder.closed = false;
    }
}

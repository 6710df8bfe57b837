package com.fn.sdk.library;

import android.annotation.SuppressLint;

/**
 * Countdown callbacks for one channel attempt. startChannel launches the load, onTick stops the
 * timer once a result is seen, and onTimeout reports and stops.
 */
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
        // When recordStat returns true, the timer is stopped and the cancelled flag is cleared.
        // The isExpired check below still runs on the same tick.
        if (this.holder.stats.recordStat(this.adInfo.getChannelName(), this.holder.logTag, this.adInfo.getThirdAppId(), this.adInfo.getThirdAdsId())) {
            if (this.holder.timer != null) {
                this.holder.timer.stop();
            }
            ChannelHolder.setCancelled(this.holder, false);
        }
        if (this.holder.stats.isExpired(this.adInfo.getChannelName(), this.holder.logTag, this.adInfo.getThirdAppId(), this.adInfo.getThirdAdsId())) {
            this.holder.timer.stop();
            ChannelHolder.setLoading(this.holder, false);
        }
        HttpRequester.logInfo(this.adInfo.getChannelName(), String.format("wait  Time is left [%d]ms, data %s", millisUntilFinished, this.adInfo.toString()));
    }

    @Override
    public void startChannel() {
        SdkLog.logErrorWithTagMessage(ChannelHolder.getTag(), String.format("[%s] channel start", this.adInfo.getChannelName()));
        SdkLog.logDebugRaw("", String.format("[%s] channel start", this.adInfo.getChannelName()));
        // findClass may return null. ChannelLoader then reports 106 instead of throwing.
        Class sdkClass = ChannelRegistry.instance.findClass(this.adInfo.getChannelNumber());
        this.holder.executor.execute(new ChannelLoadTask(this, sdkClass));
    }

    @Override
    public void onTimeout() {
        SdkLog.logDebugWithTag(this.adInfo.getChannelName(), "end ad timeout");
        // The timeout is reported before the timer stops and the finished flag is cleared.
        ChannelHolder.getAdStats(this.holder).reportTimeout(this.adInfo.getChannelName(), this.holder.logTag, this.adInfo.getThirdAppId(), this.adInfo.getThirdAdsId());
        if (this.holder.timer != null) {
            this.holder.timer.stop();
        }
        ChannelHolder.setFinished(this.holder, false);
    }
}

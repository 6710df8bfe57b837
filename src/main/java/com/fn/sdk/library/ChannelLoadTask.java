/*
 * Runnable that loads one ad channel by passing the timeout listener's holder state and a resolved
 * channel class to ChannelLoader.loadChannel.
 */
package com.fn.sdk.library;

import android.app.Activity;
import android.view.ViewGroup;

public class ChannelLoadTask implements Runnable {
    public final ChannelTimeoutListener outer;
    public final Class channelClass;

    public ChannelLoadTask(ChannelTimeoutListener outer, Class channelClass) {
        this.outer = outer;
        this.channelClass = channelClass;
    }

    @Override
    public void run() {
        // channelHolder goes in as the BaseAd callback and holder.adHolder as the
        // ChannelLoadListener.
        ChannelLoader.loadChannel(this.outer.channelHolder, this.channelClass, this.outer.holder.activity, this.outer.holder.logTag, this.outer.holder.container, this.outer.adInfo, this.outer.holder.adHolder);
    }
}

/*
 * Executor job for one source of an AdGroupTask: it logs the channel number, then builds an
 * AdShowTask from the group's loader state and fallback loader and runs it directly on this worker
 * thread.
 */
package com.fn.sdk.library;

public class AdSourceLoadTask implements Runnable {

    public final AdGroupTask group;
    public final AdInfo adInfo;

    public AdSourceLoadTask(AdGroupTask group, AdInfo adInfo) {
        this.group = group;
        this.adInfo = adInfo;
    }

    @Override
    public void run() {
        SdkLog.logDebugMessage(String.format("start ad:[%s]", adInfo.channelNumber));
        SdkLog.logDebugRaw("", String.format("start ad:[%s]", adInfo.channelNumber));
        new AdShowTask(group.fallbackManager, group.adManager.logTag, group.adManager.activity, group.adManager.container, adInfo, group.adManager.stats, group.adManager.adHolder).run();
    }
}

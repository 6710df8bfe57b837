/*
 * Runs one group of ad sources under a countdown whose callbacks it implements. onStart puts the
 * first maxConcurrent entries of adList into adResult and hands each one to the loader's executor
 * as an AdSourceLoadTask. onTick polls the loader's shared AdStateCache and can stop the timer
 * early. onFinish records every source in adResult as timed out and cancels the loader. Apart from
 * its final fields the task keeps no state: the flags, stats, timer and counter all belong to
 * adManager, the SerialParallelLoader it serves.
 */
package com.fn.sdk.library;

import android.annotation.SuppressLint;

import java.util.List;

public class AdGroupTask implements CountdownListener {

    public final SerialParallelLoader adManager;
    public final String tag;
    /**
     * Sets both how many sources onStart launches and how many failures onTick tolerates before it
     * ends the group.
     */
    public final int maxConcurrent;
    public final List adList;
    public final StartedAdSources adResult;
    public final SerialParallelLoader fallbackManager;

    public AdGroupTask(SerialParallelLoader adManager,
               String tag, int max, List adList,
               StartedAdSources adResult,
                SerialParallelLoader fallbackManager) {
        this.adManager = adManager;
        this.tag = tag;
        this.maxConcurrent = max;
        this.adList = adList;
        this.adResult = adResult;
        this.fallbackManager=fallbackManager;
    }

    @Override
    public void onFinish() {
        if (adResult != null && adResult.getItems().size() > 0) {
            int size = adResult.getItems().size();
            for (int i = 0; i < size; i++) {
                StartedAdSources.QueueItem s = adResult.getItems().get(i);
                adManager.appendError(s.getAdSource().getChannelName(),
                        141, "ad time out");
                // Marking the source loaded also makes any later checkAndDispatch on this loader
                // return false, because that check needs a loaded count of zero.
                adManager.stats.markLoaded(s.getAdSource().getChannelNumber(), adManager.logTag, s.getAdSource().getThirdAppId(), s.getAdSource().getThirdAdsId());
            }
        }
        adManager.closed = false;
        adManager.running = false;
        adManager.cancel();
    }


    @Override
    public void onTick(long finished) {
        java.lang.StringBuilder sb = new java.lang.StringBuilder();
        // The timer stops if there is no ad data or result queue, once a channel of the group has
        // its ad (that ends the loader), or once failures reach maxConcurrent (next group).
        if (adManager.adInfos == null||adResult==null) {
            adManager.timer.stop();
            adManager.closed = false;
        } else {
            if (adManager.stats.hasActive()) {
                adManager.timer.stop();
                adManager.active = false;
            }
            SdkLog.logDebugRaw("", "rLen=>" + adManager.adInfos.size());
            // The cached count grows by one on each reportError, so it counts the group's failed
            // sources.
            int ready = adManager.stats.getCachedCount();
            // For example, with maxConcurrent 3 the third failure stops the timer even if time
            // remains.
            if (ready >= maxConcurrent) {
                adManager.timer.stop();
                adManager.closed = false;
            }
        }
        sb.append(String.format("group [%d] wait " +
                " Time is left [%d]ms, data ",
                adManager.counter.get(), finished));
        SdkLog.logErrorWithTagMessage(tag, sb.toString());
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onStart() {
        SdkLog.logDebugRaw(tag, String.format("start index:[%d], concurrent size:[%d] ",
                adManager.counter.get(), maxConcurrent));

        // adList must hold at least maxConcurrent entries, or get(i) throws; null entries are
        // skipped and never queued.
        for (int i = 0; i < maxConcurrent; i++) {
            AdInfo singleAd = (AdInfo) adList.get(i);
            if (singleAd != null) {
                adResult.addItem(adManager.logTag, singleAd);
                adManager.executor.execute(new AdSourceLoadTask(this, singleAd));
            }
        }
    }
}

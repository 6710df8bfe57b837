/*
 * Loads all configured ad sources concurrently and reports once they are done. start3 queues one
 * LoadTask per source on a cached thread pool, starts a 5000 ms IntervalTimer with a WaitCallback,
 * and launches a watcher thread that polls stats until loaded plus cached sources cover the list.
 * The setters return this for chaining and must run before start3. The active flag is read by the
 * watcher and can be cleared from outside through setActive.
 */
package com.fn.sdk.library;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * broadcast load ad
 */
public class StrategyParallel extends BaseAd<StrategyParallel> {

    public static final String logTag2 = "com.fn.sdk.library.n5";
    /**
     * One pool per instance; its threads are created on demand and reused across start3 calls.
     */
    public ExecutorService executor = Executors.newCachedThreadPool();
    public IntervalTimer countdown;
    /**
     * Volatile because start3 writes it on the calling thread while the watcher thread reads it to
     * check whether it has been replaced.
     */
    private volatile Thread watcher;

    public static String getLogTag(StrategyParallel owner) {
        return owner.logTag;
    }

    /**
     * Returns the value it stored, not the previous one.
     */
    public static boolean setActive(StrategyParallel owner, boolean active) {
        owner.active = active;
        return active;
    }

    public static Activity getActivity(StrategyParallel owner) {
        return owner.activity;
    }

    public static ViewGroup getContainer(StrategyParallel owner) {
        return owner.container;
    }

    public static AdStateCache getStats(StrategyParallel owner) {
        return owner.stats;
    }

    public static ChannelLoadListener getAdHolder(StrategyParallel owner) {
        return owner.adHolder;
    }

    public static String getTag() {
        return logTag2;
    }

    public static StrategyParallel create() {
        return new StrategyParallel();
    }

    // 等待所有目标完成
    private void waitForCompletion() {
        // Polls every 100 ms on the watcher thread. The loop ends when active is cleared here, on
        // interruption, or from outside through setActive. A watcher that a later start3 replaced
        // ends without reporting.
        while (active && Thread.currentThread() == watcher) {
            // Without stats there is nothing to poll, so the loop ends at once and the timer is
            // stopped.
            if (stats == null) {
                active = false;
                if (countdown != null) {
                    countdown.stop();
                }
                continue;
            }
            try {
                Thread.sleep(100);
                // The wait is done when loaded plus cached reaches the source count: with 3
                // sources, 2 loaded and 1 cached give 3 >= 3. A null source list also ends the
                // wait.
                if (adInfos == null || stats.getLoadedCount() + stats.getCachedCount() >= adInfos.size()) {
                    active = false;
                    if (countdown != null) {
                        countdown.stop();
                    }
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                active = false;
                if (countdown != null) {
                    countdown.stop();
                }
            }
        }
        if (Thread.currentThread() != watcher) {
            return;
        }
        // When hasAvailable returns true, the accumulated errorLog text goes to the listener's
        // onError with code 110 and the request id from hostCallback; otherwise nothing is
        // reported here.
        boolean isError = hasAvailable();
        SdkLog.logDebugWithTag(logTag2, "end StrategyParallel isError:" + isError);

        if (hasAvailable()) {
            String es = errorLog.toString();
            if (adHolder != null) {
                adHolder.onError(hostCallback.getRequestId(), 110, es);
            }
        }
    }

    public StrategyParallel setActivity(Activity value) {
        this.activity = value;
        return this;
    }

    public StrategyParallel setContainer(ViewGroup container) {
        this.container = container;
        return this;
    }

    public StrategyParallel setAdConfig(AdQueue adConfig) {
        this.resultHandler = adConfig;
        return this;
    }

    public StrategyParallel setReporter(StrategyParam reporter) {
        this.hostCallback = reporter;
        return this;
    }

    public StrategyParallel setListener(ChannelLoadListener listener) {
        this.adHolder = listener;
        return this;
    }

    public StrategyParallel setPosId(String posId) {
        // The position id is stored as logTag, which getLogTag returns.
        this.logTag = posId;
        return this;
    }

    public StrategyParallel setAdSources(List<AdInfo> adSources) {
        this.adInfos = adSources;
        return this;
    }

    /**
     * Queues one load per non-null source, starts a 5000 ms timer and a watcher thread, then
     * returns without waiting. Every call replaces errorLog, stops and replaces the timer, and
     * replaces the watcher.
     */
    public void start3() {
        this.active = true;
        errorLog = new StringBuffer();
        // Without stats, the method logs 105 and returns before queuing loads or starting the
        // timer and the watcher, leaving active set to true.
        if (stats == null) {
            SdkLog.logErrorDirect(new SdkError(105, "Not properly initialized, the constructor must be exec super()"));
            return;
        }
        SdkLog.logDebugWithTag(logTag2, "start StrategyParallel");

        if (adInfos != null && adInfos.size() > 0) {
            int size = adInfos.size();
            for (int i = 0; i < size; i++) {
                final AdInfo item = adInfos.get(i);
                if (null == item) {
                    continue;
                }
                // Null entries are skipped. Each remaining source gets its own LoadTask on the
                // pool, so the loads may finish in any order.
                executor.execute(new LoadTask(this, this, item));
            }
        }
        if (countdown != null) {
            countdown.stop();
        }
        countdown = new IntervalTimer(5000L, new WaitCallback(this)).start();
        watcher = new Thread(() -> waitForCompletion());
        watcher.start();
    }

    public void restart() {
        start3();
    }
}

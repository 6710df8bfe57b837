/*
 * Loads a list of ad channels one at a time on a background thread. The setters fill fields
 * inherited from BaseAd, and they must run before load, because startLoading reads adInfos,
 * adHolder and hostCallback. startLoading queues each AdInfo whose channel number has a class in
 * ChannelRegistry. It reports "no ad" (107) if none qualify; otherwise it starts runLoop on a new
 * thread. runLoop pops queued ads in order and starts a timeout timer for each while closed is
 * false. When the loop ends, it reports a 141 timeout if isExhausted, or else a 107 carrying
 * errorLog if hasAvailable.
 */
package com.fn.sdk.library;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.ViewGroup;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ChannelHolder extends BaseAd<ChannelHolder> {
    public static final String LOADER_CLASS_NAME = "com.fn.sdk.library.p5";

    public ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Filled in list order by add and drained from the head by pop, so channels are tried in
     * adInfos order.
     */
    public LinkedList<AdInfo> pendingAds = new LinkedList<>();
    public IntervalTimer timer;

    public static String getLoaderClassName() {
        return LOADER_CLASS_NAME;
    }

    public static ChannelHolder newInstance() {
        return new ChannelHolder();
    }

    // Busy-waits while active, starting queued ads one by one whenever no load is in progress.
    private void runLoop() {
        // While closed is true neither branch changes active, so the thread keeps spinning until
        // another thread clears closed or active.
        while (active) {
            if (!pendingAds.isEmpty()) {
                if (!closed) {
                    markDone();
                    AdInfo task = pendingAds.pop();
                    startTimeout(task);
                }
                continue;
            }
            // The loop ends only once the queue is empty and closed is false.
            if (!closed) {
                active = false;
            }
        }

        // The timeout check comes first, so a run that is both exhausted and has errors reports
        // only 141.
        if (isExhausted()) {
            SdkLog.logErrorDirect(new SdkError(141, "xxxx  get ad time out"));
            if (adHolder != null) {
                adHolder.onErrorWithChannels(hostCallback.getRequestId(), 141, "get ad time out", adInfos);
            }
            return;
        }

        if (hasAvailable()) {
            // errorLog is rebuilt at each startLoading, so this message holds only this run's
            // errors.
            String err = errorLog.toString();

            if (adHolder != null) {
                adHolder.onErrorWithChannels(hostCallback.getRequestId(), 107, err, adInfos);
            }
        }
    }

    public ChannelHolder setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public ChannelHolder setContainer(ViewGroup container) {
        this.container = container;
        return this;
    }

    public ChannelHolder setAdQueue(AdQueue ad) {
        resultHandler = ad;
        return this;
    }

    public ChannelHolder setStrategy(StrategyParam strategyParam) {
        this.hostCallback = strategyParam;
        return this;
    }

    public ChannelHolder setAdHolder(ChannelLoadListener adHolder) {
        this.adHolder = adHolder;
        return this;
    }

    public ChannelHolder setLogTag(String logTag) {
        this.logTag = logTag;
        return this;
    }

    public ChannelHolder setAdInfos(List<AdInfo> adInfos) {
        this.adInfos = adInfos;
        return this;
    }

    public final synchronized void startTimeout(AdInfo task) {
        // A non-positive timeOut falls back to 5000 ms: timeOut 0 gives 5000, timeOut 3000 gives
        // 3000.
        long timeout = task.timeOut <= 0 ? 5000 : task.timeOut;
        // Each call replaces timer; the listener gets this holder and the task whose timeout
        // fires.
        timer = new IntervalTimer(timeout, new ChannelTimeoutListener(this, task, this))
                .start();

    }

    @SuppressLint("DefaultLocale")
    public synchronized void startLoading() {
        // stats must already be set up by the constructor chain; without it nothing is queued or
        // reported to adHolder.
        if (stats == null) {
            SdkLog.logErrorDirect(new SdkError(105,
                    "Not properly initialized, the constructor must be exec super()"));
            return;
        }
        active = true;
        errorLog = new StringBuffer();

        for (int i = 0; i < adInfos.size(); i++) {
            AdInfo tmpTask = adInfos.get(i);

            // Channels with no registered class are logged and skipped, not treated as failures.
            if (ChannelRegistry.instance.findClass(tmpTask.getChannelNumber()) == null) {
                SdkLog.logErrorDirect(new SdkError(105,
                        "no sdk config [" + tmpTask.getChannelNumber() + "], continue"));
                continue;
            }
            pendingAds.add(tmpTask);
        }
        if (pendingAds.size() == 0) {
            active = false;
            SdkLog.logErrorIf(new SdkError(107, "no ad"), true);
            if (adHolder != null) {
                adHolder.onErrorWithChannels(hostCallback.getRequestId(), 107, "no ad", adInfos);
            }
            return;
        }

        // startLoading returns at once; results reach adHolder from the loop thread or the timers.
        new Thread(() -> runLoop()).start();
    }

    public void load() {
        startLoading();
    }
}

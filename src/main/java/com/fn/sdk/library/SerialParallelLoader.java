/*
 * Loads ads in serial batches. start2 splits adInfos into groups of getStrategyExecNum ads, then
 * starts a thread that pops groups and passes each one to loadBatch. loadBatch gives the batch
 * fresh stats and starts an IntervalTimer that runs an AdGroupTask over its ads. The setters must
 * supply the activity, listener, strategy config and ad list before startLoad. When dispatching
 * stops, the listener gets a 141 timeout if the ads are exhausted, or a 110 error listing every
 * channel if hasAvailable holds.
 */
package com.fn.sdk.library;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class SerialParallelLoader extends BaseAd<SerialParallelLoader> {

    /** 计数器 */
    public AtomicInteger counter = new AtomicInteger();
    public ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Batches waiting to be loaded; the dispatch thread removes them from the head.
     */
    public LinkedList<List<AdInfo>> adGroups = new LinkedList<List<AdInfo>>();
    /** 是否在执行线程 */
    public volatile boolean running;

    /** 定时器 */
    public IntervalTimer timer;

    public static SerialParallelLoader create() {
        return new SerialParallelLoader();
    }

    public SerialParallelLoader setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public SerialParallelLoader setContainer(ViewGroup container) {
        this.container = container;
        return this;
    }

    public SerialParallelLoader setCallback(AdQueue callback) {
        this.resultHandler = callback;
        return this;
    }

    public SerialParallelLoader setAdConfig(StrategyParam adConfig) {
        this.hostCallback = adConfig;
        return this;
    }

    public SerialParallelLoader setListener(ChannelLoadListener listener) {
        this.adHolder = listener;
        return this;
    }

    public SerialParallelLoader setSlotId(String slotId) {
        this.logTag = slotId;
        return this;
    }

    /** 拆分 */
    public final LinkedList<List<AdInfo>> splitBatches(List<AdInfo> ads, int quantity) {
        LinkedList<List<AdInfo>> list = new LinkedList<List<AdInfo>>();
        
        int adSize = ads.size();
        
        SdkLog.logDebugRaw("", "quantity=>" + quantity + ",adSize=>" + adSize);
        
        // Batches are consecutive subList views backed by ads, each quantity long except possibly
        // the last. For example, 5 ads with quantity 2 give [0,2), [2,4) and [4,5).
        for (int i = 0; i < adSize; i += quantity) {
        	int end = i + quantity > adSize ? adSize : i + quantity;
        	list.add(ads.subList(i, end));
        }
        
        return list;
    }

    public final void loadBatch(List<AdInfo> ads) {
    	
    	// The counter numbers batches from 1, so the first batch is tagged
    	// "SerialPlusParallel[1]".
    	counter.getAndIncrement();

    	SdkLog.logDebugRaw("", "[" + counter + "] start");

    	this.markDone();

    	final String adTag = String.format("SerialPlusParallel[%d]", counter.get());
    	
    	// Each batch gets fresh stats and a fresh StartedAdSources before its task starts.
    	stats = new AdStateCache();
    	
    	StartedAdSources callback = new StartedAdSources();

    	int size = ads.size();
    	// A configured timeout of zero or less falls back to 5000: 0 gives 5000, while 3000 stays
    	// 3000.
    	long t = hostCallback.getStrategySerialPushParallelTimeOut() <= 0 ? 5000 : hostCallback.getStrategySerialPushParallelTimeOut();

    	// The timer field is replaced by each new batch's timer, and this loader is passed to
    	// AdGroupTask twice.
    	timer = new IntervalTimer(t, new AdGroupTask(this, adTag, size, ads, callback, this)).start();
	}

    public SerialParallelLoader setAdList(List<AdInfo> adList){
        this.adInfos = adList;
        return this;
    }

    @Override
    public synchronized void markDone() {
        super.markDone();
    }

    public void start2() {
        // 说明没有初始化，使用new关键字构造出来的类
        if (stats == null) {
            // Returns before setting active, so no dispatch thread is started.
            SdkLog.logErrorDirect(new SdkError(105, "Not properly initialized, the constructor must be exec super()"));
            return;
        }

        active = true;
        errorLog = new StringBuffer();
        // adInfos and the strategy config must already be set through setAdList and setAdConfig.
        adGroups = splitBatches(adInfos, hostCallback.getStrategyExecNum());

        // An empty ad list produces no batches and fails at once with code 107 through the
        // listener.
        if (adGroups.size() == 0) {
            active  = false;
            SdkLog.logErrorIf(new SdkError(107, "no ad"), true);
            if(adHolder != null) {
                adHolder.onError("",107,"no ad");
            }
            return;
        }

        // Dispatch runs on a new plain thread, not on executor.
        new Thread(this::dispatchResults).start();
    }

    /**
     * 启动执行线程
     */
    private void dispatchResults() {
        // While closed is set, the loop neither pops batches nor stops itself, so it keeps running
        // until active is cleared elsewhere.
        while (active) {
            if(!adGroups.isEmpty()) {
                if (!closed) {
                    loadBatch(adGroups.pop());
                }
            } else {
                if (!closed) {
                    active = false;
                }
            }
        }

        // After the loop, exhaustion is reported as a 141 timeout. Otherwise, if hasAvailable
        // holds, the errors gathered in errorLog go out with code 110 and the full ad list.
        if (isExhausted()) {
            SdkLog.logErrorDirect(new SdkError(141, "get ad time out"));
            if(adHolder !=null ) {
                adHolder.onError(hostCallback.getRequestId(),141, "get ad time out");
            }
        } else if (hasAvailable()) {
            String str = errorLog.toString();
            if(adHolder !=null){
                adHolder.onErrorWithChannels(hostCallback.getRequestId(), 110, str, adInfos);
            }
        }
    }

    public void cancel() {
    }


    public void startLoad() {
       start2();
    }
}

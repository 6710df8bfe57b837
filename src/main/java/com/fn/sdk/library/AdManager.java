/*
 * Runs an ad-loading strategy for one slot. Callers get the shared instance, call configure with
 * the activity, container, candidate ads, action and listener, may call setStrategy, and then call
 * load. load fills in a default strategy, clamps the execution count to the list size and rejects
 * unsupported actions before loadWithStrategy picks a loader. Way 1 with two or more ads goes to
 * StrategyParallel; every other case goes to dispatch, which uses SerialParallelLoader when more
 * than one ad runs per round and ChannelHolder otherwise. Each load puts a fresh AdQueue in
 * currentLoader, and destroy later reads that queue.
 */
package com.fn.sdk.library;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * ad 入口
 *
 *  策略管理入口
 */
public class AdManager<T> {

    /**
     * Created on the first getInstance call; every caller of getInstance therefore shares the
     * fields below.
     */
    public static AdManager instance;
    public Activity activity;
    public ViewGroup container;
    /**
     * Candidate ad sources. configure can replace this with null or an empty list, which
     * loadWithStrategy reports as error 107.
     */
    public List<AdInfo> ads = new ArrayList<>();
    public String action = "";
    public ChannelLoadListener callback;
    public StrategyParam strategy;
    /**
     * Replaced on every loadWithStrategy call; destroy shows the last ad queued here.
     */
    public AdQueue currentLoader;

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }


    /**
     * Overwrites these five fields on the shared instance and returns it for chaining. The
     * strategy is not touched, so one set by an earlier setStrategy call carries over to the next
     * load.
     */
    public AdManager configure(Activity activity, ViewGroup container, List<AdInfo> ads, String action, ChannelLoadListener fillCallback) {
        this.activity = activity;
        this.container = container;
        this.ads = ads;
        this.action = action;
        this.callback = fillCallback;
        return this;
    }


    public AdManager setStrategy(StrategyParam strategy) {
        this.strategy = strategy;
        return  this;
    }

    /**
     *  执行加载
     */
    public synchronized void load() {
        // 未设置策略时使用默认值
        if(strategy == null){
            // Default is way 2 (independent load) with one ad executed per round.
            strategy = new StrategyParam();
            strategy.setStrategyWay(2);
            strategy.setStrategyExecNum(1);
        }
        //容错保护
        if (strategy.getStrategyExecNum() <= 0) {
            // Keeps execNum within 1..ads.size(). For example, 5 with 3 ads becomes 3, and 0 or a
            // negative value becomes 1. A null list skips the upper clamp. An empty list sets
            // execNum to 0, and loadWithStrategy then stops with error 107.
            strategy.setStrategyExecNum(1);
        } else if (ads != null && strategy.getStrategyExecNum() > ads.size()) {
            strategy.setStrategyExecNum(ads.size());
        }
        // This check runs after the clamp, so the strategy object is already changed even when the
        // action is rejected with error 121.
        if(!AdTypeValidator.isSupportedAdType(action)){
            SdkLog.logError(new SdkError(121, "unknown ad action"));
            if (callback != null) {
                callback.onError(strategy.getRequestId(), 121, "unknown ad action");
            }
            return;
        }
        loadWithStrategy();
    }

    /**
     *   加载调度
     * @param strategy 策略
     * @param action 请求说明
     * @param container 容器
     * @param ads   数据
     * @param callback 回调
     */
    public final void dispatch(AdQueue adQueue,StrategyParam strategy,Activity activity,String action,ViewGroup container,List<AdInfo> ads,ChannelLoadListener callback){
        // More than one ad per round goes to SerialParallelLoader; otherwise ChannelHolder gets
        // the same queue, strategy, views, list and listener under its own setter names.
        if (strategy.getStrategyExecNum() > 1) {
            SerialParallelLoader.create().setSlotId(action)
                    .setCallback(adQueue)
                    .setAdConfig(strategy)
                    .setActivity(activity)
                    .setContainer(container)
                    .setAdList(ads)
                    .setListener(callback)
                    .startLoad();
        } else {
            ChannelHolder.newInstance().setAdQueue(adQueue).setLogTag(action).setStrategy(strategy).setActivity(activity).setContainer(container).setAdInfos(ads).setAdHolder(callback).load();
        }
    }


    public final void loadWithStrategy() {
        // Assigned before the empty-list check, so a failed load still leaves an empty queue.
        // destroy then reports error 112.
        currentLoader = new AdQueue();
        SdkLog.logErrorDirect(new SdkError(140,"load ad strategy way:[" + strategy.getStrategyWay() + "], execNum:[" + strategy.getStrategyExecNum() + "]"));
        if(ads == null || ads.size()==0){
            SdkLog.logErrorIf(new SdkError(107,"no ad data"),true);
            if(callback != null){
                callback.onError(strategy.getRequestId(),107,"no ad data");
            }
            return;
        }
        SdkLog.logErrorDirect(new SdkError(140,"load ad strategy ad size:[" + ads.size() + "]"));
        // Way 1 uses StrategyParallel only when there are at least two ads; a single ad falls back
        // to dispatch. Way 2 and any unknown way also go to dispatch, and the default branch logs
        // before doing so.
        switch (strategy.getStrategyWay()) {
            case 1 :
                //并行加载
                if(ads.size()>1){
                    StrategyParallel.create().setAdConfig(currentLoader).setPosId(action).setReporter(strategy).setActivity(activity).setContainer(container).setAdSources(ads).setListener(callback).restart();
                }else {
                    dispatch(currentLoader, strategy, activity, action, container, ads, callback);
                }
                break;
            case 2:
                //独立加载
                dispatch(currentLoader, strategy, activity, action, container, ads, callback);
                break;
            default:
                SdkLog.logErrorIf(new SdkError(140,"no ad strategy, use default strategy way:[" + strategy.getStrategyWay() + "], execNum:[" + strategy.getStrategyExecNum() + "]"),true);
                dispatch(currentLoader, strategy, activity, action, container, ads, callback);
                break;
        }
    }

    public synchronized void destroy(){
        if(currentLoader != null){
            // Shows the most recently queued ad and then empties the queue. If nothing was queued,
            // the listener gets error 112 instead.
            if(currentLoader.peekLastAd() != null){
                currentLoader.peekLastAd().show();
                currentLoader.clear();
            }else {
                if (callback != null) {
                    callback.onError(strategy.getRequestId(),112,"ad was no load, please reload ad.");
                }
            }
        }else {
            Log.e("xxxx","12321321");
        }
    }

}

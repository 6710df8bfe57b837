/*
 * Wraps a reward video ad whose class is loaded by name from a given package. The public
 * constructor stores the settings and builds, through Invoker, the SDK listener. init() creates
 * the RewardVideoAD once, and exec() loads it or calls adApiError when it was never created.
 * show() hands it to DelayedRewardShow, which displays it 1.5 seconds later on a separate thread.
 */
package com.dormelor.gdt.moduleAd;

import android.content.Context;
import android.util.Log;

import com.dormelor.gdt.listener.FnRewardVideoADListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;

import java.lang.reflect.InvocationTargetException;

public class FnGdtRewardAd extends ModuleAdBase<FnGdtRewardAd> {

    private static final String TAG = FnGdtRewardAd.class.getName();
    private RewardVideoADListener invoker;
    /**
     * Public, like the package-visible context, so DelayedRewardShow can reach it; null until
     * init() succeeds.
     */
    public RewardVideoAD rewardVideoAD ;
    private      String                                     packageName = ""; //包名
    private      String                                     thirdAdsId = ""      ;//广告id
    Context context;
    private FnRewardVideoADListener fnRewardAdListener;

    private FnGdtRewardAd() {
    }

    @Override
    public FnGdtRewardAd exec() {
        if(rewardVideoAD != null) {
            if(fnRewardAdListener != null){
                fnRewardAdListener.onRequest();
            }
            rewardVideoAD.loadAD();
        } else {
            if(fnRewardAdListener != null){
                fnRewardAdListener.adApiError();
            }
        }
        return this;
    }

    @Override
    public FnGdtRewardAd init() throws NoSuchMethodException, ClassNotFoundException, IllegalAccessException, InvocationTargetException, InstantiationException {
        // Created at most once; repeat calls keep the first instance.
        if(rewardVideoAD == null) {
            rewardVideoAD = (RewardVideoAD) getInstanceConstructor(String.format("%s.%s", packageName, "rewardvideo.RewardVideoAD"), Context.class, String.class,RewardVideoADListener.class)
                    .newInstance(context, thirdAdsId,invoker);
        }
        return this;
    }

    @Override
    public FnGdtRewardAd show() {
        Log.e(TAG,"onshow");
        // Starts a new thread on each call, so this returns before the ad is shown, and two calls
        // lead to two showAD calls.
        new Thread(new DelayedRewardShow(this)).start();
        return this;
    }

    public FnGdtRewardAd(Context app, String packageName, String thirdAdsId, FnRewardVideoADListener fnRewardAdListener) {
        this.context     = app;
        this.packageName = packageName;
        this.thirdAdsId  = thirdAdsId;
        this.fnRewardAdListener = fnRewardAdListener;
        this.invoker =  new Invoker<RewardVideoADListener>().getInstance(RewardVideoADListener.class,fnRewardAdListener);
    }

}

/*
 * Wraps a feed-style native express ad whose class is loaded by name from a given package. The
 * constructor stores the settings and builds, through Invoker, an SDK listener from the caller's
 * listener. init() then constructs the NativeExpressAD by reflection with that listener and sets
 * its video options, and exec() requests 1 to 3 ads. exec() does nothing until init() has
 * succeeded, and show() returns without acting.
 */
package com.dormelor.gdt.moduleAd;

import android.app.Activity;
import android.content.Context;

import com.dormelor.gdt.listener.FnNativeExpressADListener;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;

import java.lang.reflect.InvocationTargetException;

public class FnGdtFlowInformation extends ModuleAdBase<FnGdtFlowInformation> {

    /**
     * SDK-typed listener built from fnNativeExpressADListener; it is set in the constructor so
     * init() can pass it to the ad.
     */
    private NativeExpressAD.NativeExpressADListener invoker;
    private      String                                     packageName = ""; //包名
    private       int                                     adCount = 1; //一次可以请求多条广告
    private       int                                     adWidth = 0; //广告宽度, 0为铺满
    private      String                                    thirdAdsId = ""      ;//广告id
    private      Activity                                            context      ;
    private FnNativeExpressADListener fnNativeExpressADListener;

    private NativeExpressAD nativeExpressAD;

    public FnGdtFlowInformation(Activity app, String packageName, String thirdAdsId, int adCount, int adWidth, FnNativeExpressADListener fnNativeExpressADListener) {
        this.context        = app;
        this.thirdAdsId     = thirdAdsId;
        this.packageName    = packageName;
        this.adCount        = adCount;
        this.adWidth        = adWidth;
        this.fnNativeExpressADListener = fnNativeExpressADListener;
        this.invoker =  new Invoker<NativeExpressAD.NativeExpressADListener>().getInstance(NativeExpressAD.NativeExpressADListener.class,fnNativeExpressADListener);
    }

    @Override
    public FnGdtFlowInformation exec() {
        // Null until init() succeeds, so an early exec() neither calls onRequest nor loads.
        if(nativeExpressAD != null){
            if(fnNativeExpressADListener != null){
                fnNativeExpressADListener.onRequest();
            }
            // Clamps the stored count to 1..3 before loading: 0 becomes 1, 5 becomes 3.
            if(adCount <= 0 ){
                adCount = 1;
            }
            if(adCount > 3 ){
                adCount = 3;
            }
            nativeExpressAD.loadAD(adCount);
        }
        return this;
    }

    /**
     * Builds a new ad on every call, replacing any earlier one; reflection errors propagate and
     * leave the field as it was.
     */
    @Override
    public FnGdtFlowInformation init() throws  NoSuchMethodException, ClassNotFoundException, IllegalAccessException,
            InvocationTargetException, InstantiationException {
       // For package "x" this loads "x.nativ.NativeExpressAD", as wide as adWidth (full width when
       // 0) with automatic height.
       nativeExpressAD = (NativeExpressAD) getInstanceConstructor(String.format("%s.%s", packageName, "nativ.NativeExpressAD"), Context.class, ADSize.class,String.class,NativeExpressAD.NativeExpressADListener.class)
                .newInstance(context, new ADSize(adWidth > 0 ? adWidth : ADSize.FULL_WIDTH,ADSize.AUTO_HEIGHT), thirdAdsId,invoker);
        VideoOption videoOption = new VideoOption.Builder().setAutoPlayPolicy(0).setAutoPlayMuted(true).build();
        nativeExpressAD.setVideoOption(videoOption);
        return this;
    }

    /**
     * Ads are only requested through exec(); this hook just returns the instance.
     */
    @Override
    public FnGdtFlowInformation show() {
        return this;
    }
}

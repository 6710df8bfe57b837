/*
 * Drives one reflectively built UnifiedInterstitialAD: init creates it once from packageName plus
 * "interstitial2.UnifiedInterstitialAD", exec loads it, and show displays it. Unlike the banner
 * and splash wrappers, exec reports adApiError when init has not produced an ad, so the listener
 * learns the request never started.
 */
package com.dormelor.gdt.moduleAd;

import android.app.Activity;

import com.dormelor.gdt.listener.FnUnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;

import java.lang.reflect.InvocationTargetException;

/**
 * Wraps an interstitial created by reflection; its listener calls go through an Invoker proxy to
 * the given FnUnifiedInterstitialADListener.
 */
public class FnGdtInterstitialAd extends ModuleAdBase<FnGdtInterstitialAd> {

    public UnifiedInterstitialAD unifiedInterstitialAD;
    private final UnifiedInterstitialADListener invoker;
    private final String packageName; //包名
    private final String thirdAdsId; //广告id
    private final Activity context;
    private final FnUnifiedInterstitialADListener fnInterstitialADListener;

    public FnGdtInterstitialAd(Activity app, String packageName, String thirdAdsId, FnUnifiedInterstitialADListener fnInterstitialADListener) {
        this.context = app;
        this.packageName = packageName;
        this.thirdAdsId = thirdAdsId;
        this.fnInterstitialADListener = fnInterstitialADListener;
        // Built in the constructor so the same proxy is handed to the SDK in init; a null listener
        // makes it drop every call.
        this.invoker = new Invoker<UnifiedInterstitialADListener>().getInstance(UnifiedInterstitialADListener.class, fnInterstitialADListener);
    }

    @Override
    public FnGdtInterstitialAd exec() {
        // Without an ad object only adApiError is heard.
        if (unifiedInterstitialAD != null) {
            if (fnInterstitialADListener != null) {
                fnInterstitialADListener.onRequest();
            }
            unifiedInterstitialAD.loadAD();
        } else if (fnInterstitialADListener != null) {
            fnInterstitialADListener.adApiError();
        }
        return this;
    }

    @Override
    public FnGdtInterstitialAd init() throws NoSuchMethodException, ClassNotFoundException, IllegalAccessException,
            InvocationTargetException, InstantiationException {
        // Guarded so calling init again keeps the existing ad instead of creating another.
        if (unifiedInterstitialAD == null) {
            // For package "x" this loads "x.interstitial2.UnifiedInterstitialAD" and looks up its
            // (Activity, String, listener) constructor.
            unifiedInterstitialAD = (UnifiedInterstitialAD) getInstanceConstructor(String.format("%s.%s", packageName, "interstitial2.UnifiedInterstitialAD"), Activity.class, String.class, UnifiedInterstitialADListener.class)
                    .newInstance(context, thirdAdsId, invoker);
        }
        return this;
    }

    @Override
    public FnGdtInterstitialAd show() {
        // Before init, show is a no-op rather than an error.
        if (unifiedInterstitialAD != null) {
            unifiedInterstitialAD.show();
        }
        return this;
    }
}

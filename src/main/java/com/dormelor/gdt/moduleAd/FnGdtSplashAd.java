/*
 * Drives one reflectively built SplashAD: init creates it, exec reports onRequest and calls
 * fetchAdOnly, and show does nothing. init has no existing-object check, so each call builds a new
 * SplashAD and replaces the field. The constructor lookup uses Context rather than Activity as the
 * first parameter type, and the Activity is passed as that Context.
 */
package com.dormelor.gdt.moduleAd;

import android.app.Activity;
import android.content.Context;

import com.dormelor.gdt.listener.FnGdtSplashADListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;

import java.lang.reflect.InvocationTargetException;

/**
 * Wraps a splash ad created by reflection; its listener calls go through an Invoker proxy to the
 * given FnGdtSplashADListener. The caller fetches with splashAD.fetchAdOnly() and shows it once
 * loaded.
 */
public class FnGdtSplashAd extends ModuleAdBase<FnGdtSplashAd> {

    public SplashAD splashAD;
    private final SplashADListener invoker;
    private final String packageName; //包名
    private final String thirdAdsId; //广告id
    private final Activity context;
    private final FnGdtSplashADListener fnSplashADListener;

    public FnGdtSplashAd(Activity app, String packageName, String thirdAdsId, FnGdtSplashADListener fnSplashADListener) {
        this.context = app;
        this.packageName = packageName;
        this.thirdAdsId = thirdAdsId;
        this.fnSplashADListener = fnSplashADListener;
        // Built in the constructor so init can hand it to the SDK; a null listener makes it drop
        // every call.
        this.invoker = new Invoker<SplashADListener>().getInstance(SplashADListener.class, fnSplashADListener);
    }

    @Override
    public FnGdtSplashAd exec() {
        // Before init, exec does nothing.
        if (splashAD != null) {
            if (fnSplashADListener != null) {
                fnSplashADListener.onRequest();
            }
            splashAD.fetchAdOnly();
        }
        return this;
    }

    @Override
    public FnGdtSplashAd init() throws NoSuchMethodException, ClassNotFoundException, IllegalAccessException,
            InvocationTargetException, InstantiationException {
        // For package "x" this loads "x.splash.SplashAD".
        splashAD = (SplashAD) getInstanceConstructor(String.format("%s.%s", packageName, "splash.SplashAD"), Context.class, String.class, SplashADListener.class)
                .newInstance(context, thirdAdsId, invoker);
        return this;
    }

    @Override
    public FnGdtSplashAd show() {
        return this;
    }
}

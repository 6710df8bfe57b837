/*
 * Drives one reflectively built UnifiedBannerView through ModuleAdBase's steps: init creates it
 * once from packageName plus "banner2.UnifiedBannerView", exec reports onRequest and calls loadAD,
 * and show does nothing. destroy releases the view and clears the field, so a later init builds a
 * new one.
 */
package com.dormelor.gdt.moduleAd;

import android.app.Activity;

import com.dormelor.gdt.listener.FnUnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;

import java.lang.reflect.InvocationTargetException;

/**
 * Wraps a banner view created by reflection; its listener calls go through an Invoker proxy to
 * the given FnUnifiedBannerADListener. The caller adds banner to its container once received.
 */
public class FnGdtBannerAd extends ModuleAdBase<FnGdtBannerAd> {

    public UnifiedBannerView banner;
    private final UnifiedBannerADListener invoker;
    private final String packageName; //包名
    private final String thirdAdsId; //广告id
    private final Activity context;
    private final FnUnifiedBannerADListener fnBannerADListener;

    public FnGdtBannerAd(Activity app, String packageName, String thirdAdsId, FnUnifiedBannerADListener fnBannerADListener) {
        this.context = app;
        this.packageName = packageName;
        this.thirdAdsId = thirdAdsId;
        this.fnBannerADListener = fnBannerADListener;
        // The proxy exists before the view so init can pass it to the SDK constructor; with a null
        // listener it drops every call.
        this.invoker = new Invoker<UnifiedBannerADListener>().getInstance(UnifiedBannerADListener.class, fnBannerADListener);
    }

    @Override
    public FnGdtBannerAd exec() {
        // Before init, exec does nothing and fires no callback.
        if (banner != null) {
            if (fnBannerADListener != null) {
                fnBannerADListener.onRequest();
            }
            banner.loadAD();
        }
        return this;
    }

    @Override
    public FnGdtBannerAd init() throws NoSuchMethodException, ClassNotFoundException, IllegalAccessException,
            InvocationTargetException, InstantiationException {
        if (banner == null) {
            // getConstructor needs the exact parameter types, here Activity, String and the
            // listener interface; a missing class or constructor is thrown to the caller.
            banner = (UnifiedBannerView) getInstanceConstructor(String.format("%s.%s", packageName, "banner2.UnifiedBannerView"), Activity.class, String.class, UnifiedBannerADListener.class)
                    .newInstance(context, thirdAdsId, invoker);
        }
        return this;
    }

    @Override
    public FnGdtBannerAd show() {
        return this;
    }

    public void destroy() {
        if (banner != null) {
            banner.destroy();
            banner = null;
        }
    }
}

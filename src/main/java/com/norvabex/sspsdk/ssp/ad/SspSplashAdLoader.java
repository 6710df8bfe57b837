/*
 * Loads one splash ad with a deadline. load arms a timeout, then asks a provider for ads. On
 * success it posts a render task, which builds a SplashAdImpl whose load status comes back through
 * onRenderSuccess or onRenderFailure. timedOut works as a one-shot settled flag: whichever path
 * flips it first posts the single result to the host, and the rest do nothing.
 */
package com.norvabex.sspsdk.ssp.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.norvabex.sspsdk.IQYNative;
import com.norvabex.sspsdk.QyAdSlot;
import com.norvabex.sspsdk.constant.AdType;
import com.norvabex.sspsdk.ssp.SspConfig;
import com.norvabex.sspsdk.ssp.model.AdData;
import com.norvabex.sspsdk.ssp.model.AdRequestParams;
import com.norvabex.sspsdk.ssp.provider.AdProviderCallback;
import com.norvabex.sspsdk.ssp.provider.AdProviderFactory;
import com.norvabex.sspsdk.ssp.provider.PreRequestProvider;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 开屏加载：请求广告、渲染第一条素材，超时（SspConfig.getTimeouts()[0]）后只回调一次 onTimeout
 */
public final class SspSplashAdLoader {
    final Context context;
    final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Flipped by compareAndSet in onRenderSuccess and fail, so only the first result is posted.
     */
    final AtomicBoolean timedOut = new AtomicBoolean(false);
    IQYNative.SplashAdListener listener;
    QyAdSlot adRequest;
    private SplashTimeoutTask timeoutTask;

    public SspSplashAdLoader(Context context) {
        this.context = context;
    }

    public void load(QyAdSlot slot, IQYNative.SplashAdListener listener) {
        this.adRequest = slot;
        this.listener = listener;
        timeoutTask = new SplashTimeoutTask(this);
        // Armed before the request starts, so a provider that never answers still runs into it.
        handler.postDelayed(timeoutTask, SspConfig.getTimeouts()[0]);
        AdProviderFactory.builder().setAdSlot(slot).setAdType(AdType.SPLASH)
                .setCallback(new AdProviderCallback() {
                    @Override
                    public void onSuccess(AdRequestParams params) {
                        // Only a pre-check. The load can still settle before rendering ends, and
                        // onRenderSuccess's compareAndSet decides then.
                        if (!timedOut.get()) {
                            handler.post(new SplashRenderTask(SspSplashAdLoader.this, params.getAdList()));
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, @NonNull String errorMsg) {
                        fail(errorCode);
                    }
                }).build().load();
    }

    final void renderAd(AdData ad) {
        SplashAdImpl splash = new SplashAdImpl(context, adRequest);
        // Set before loadCreative because an empty creative URL calls onLoad synchronously inside
        // it.
        splash.setLoadListener(new SplashRenderListener(this));
        splash.loadCreative(ad);
    }

    final void onRenderSuccess(SplashAdImpl splash) {
        if (timedOut.compareAndSet(false, true)) {
            // Stops the timeout task from running after the load has settled.
            handler.removeCallbacks(timeoutTask);
            handler.post(new SplashLoadSuccessTask(this, splash));
        }
    }

    final void onRenderFailure() {
        // Code 4 marks a creative that could not be shown.
        fail(4);
        // 素材不可用时预取下一次的素材
        if (adRequest.isSupportPreRequest()) {
            // Prefetches for the next load only when the slot allows pre-requests.
            PreRequestProvider.preRequest(adRequest, new SplashAdPreRequestCallback(this));
        }
    }

    private void fail(int code) {
        if (timedOut.compareAndSet(false, true)) {
            handler.removeCallbacks(timeoutTask);
            handler.post(new SplashErrorTask(this, code));
        }
    }
}

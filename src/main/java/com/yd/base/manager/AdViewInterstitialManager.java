/*
 * Requests an interstitial ad, shows it, and reports each stage to a caller's
 * AdViewInterstitialListener. requestAd sizes the ad, wraps the listener, clears earlier tasks,
 * and then posts a 10-second timeout check plus a main-thread config request. A config answer with
 * ad infos is rendered by CommLayoutHelper into a view that is shown at once in an AdDialog.
 * Otherwise an advertiser ration goes through the inherited requestAd, and its adapter later
 * serves isReady, keyDown and show. The inherited isResultReturn flag, set on ready, failure or a
 * received view, decides whether the timeout reports a failure.
 */
package com.yd.base.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.yd.base.adapter.AdViewInterstitialAdapter;
import com.yd.base.interfaces.AdViewInterstitialListener;
import com.yd.base.rest.ConfigHelper;
import com.yd.common.helper.CommLayoutHelper;
import com.yd.common.listener.ApiListener;
import com.yd.common.listener.OnYqAdListener;
import com.yd.common.pojo.AdInfoPoJo;
import com.yd.common.pojo.AdRation;
import com.yd.common.pojo.Ration;
import com.yd.common.widget.AdDialog;
import com.yd.config.exception.YdError;

import java.lang.ref.WeakReference;
import java.util.List;

public class AdViewInterstitialManager extends AdViewManager {
    /**
     * Wrapper created by installListener; the layout callbacks forward through it and return early
     * when it is null.
     */
    AdViewInterstitialListener listener;
    /**
     * Resolved in requestAd, where values of zero or less become 300, and then sent to both the
     * config request and the layout helper.
     */
    public int width;
    public int height;

    /**
     * Bound to the thread that called requestAd; cancelTimeout sets it to null, and requestAd
     * creates a new one.
     */
    private Handler timeoutHandler;
    private Runnable timeoutRunnable;

    /**
     * Safe to call repeatedly: nothing happens unless a timeout runnable is still held.
     */
    private void cancelTimeout() {
        if (timeoutRunnable != null) {
            if (timeoutHandler != null) {
                timeoutHandler.removeCallbacks(timeoutRunnable);
                timeoutHandler = null;
            }
            timeoutRunnable = null;
        }
    }

    /**
     * Removes both the timeout and a config request that has not yet run, so a second requestAd
     * does not leave two requests racing for the same listener.
     */
    private void cancelPendingTasks() {
        cancelTimeout();

        if (mainScreenRunnable != null) {
            if (mainHandler != null) {
                mainHandler.removeCallbacks(mainScreenRunnable);
                mainHandler = null;
            }
            mainScreenRunnable = null;
        }
    }

    /**
     * onAdReady and onAdFailed mark the result as returned; onAdClick, onAdDisplay and onAdClosed
     * only forward. Each call is skipped when the delegate is null. The wrapper is registered
     * under the current key, which requestAd assigns first.
     */
    private void installListener(final AdViewInterstitialListener delegate) {
        listener = new AdViewInterstitialListener() {
            @Override
            public void onAdClick(String savedPath) {
                if (delegate == null) {
                    return;
                }
                delegate.onAdClick(savedPath);
            }

            @Override
            public void onAdReady() {
                isResultReturn = true;
                if (delegate == null) {
                    return;
                }
                delegate.onAdReady();
            }

            @Override
            public void onAdDisplay() {
                if (delegate == null) {
                    return;
                }
                delegate.onAdDisplay();
            }

            @Override
            public void onAdClosed() {
                if (delegate == null) {
                    return;
                }
                delegate.onAdClosed();
            }

            @Override
            public void onAdFailed(YdError error) {
                isResultReturn = true;
                if (delegate == null) {
                    return;
                }
                delegate.onAdFailed(error);
            }
        };

        setAdListener(key,"_interstitial",listener);
    }

    /**
     * Readiness comes only from an interstitial adapter chosen on the ration path; on the locally
     * rendered path, or before any adapter exists, this returns false.
     */
    public boolean isReady() {
        if (adapter != null && adapter instanceof AdViewInterstitialAdapter){
            return ((AdViewInterstitialAdapter)adapter).isIntersReady();
        }
        return false;
    }

    /**
     * Passes key events to the interstitial adapter so it can handle them, such as closing on
     * back; false means the event was not consumed.
     */
    public boolean keyDown(int keyCode, KeyEvent event){
        if (adapter != null && adapter instanceof AdViewInterstitialAdapter){
            return ((AdViewInterstitialAdapter)adapter).keyDown(keyCode, event);
        }
        return false;
    }

    /**
     * Unlike the icon request, this takes no timeout argument: the limit is fixed at 10 seconds.
     */
    public void requestAd(final WeakReference<Context> contextRef, final String key, int width, int height, final AdViewInterstitialListener delegate) {
        this.contextRef = contextRef;
        this.key = key;
        // For example a requested size of 0x250 becomes 300x250; negative values also fall back to
        // 300.
        if (width > 0) {
            this.width = width;
        } else {
            this.width = 300;
        }

        if (height > 0) {
            this.height = height;
        } else {
            this.height = 300;
        }

        maxTimeoutMs = 10 * 1000;

        installListener(delegate);
        // Called after installListener so the new wrapper is kept, while old timeout and config
        // tasks are removed before the new ones are posted.
        cancelPendingTasks();

        // new Handler() uses the calling thread's Looper, so this method needs a thread that has
        // one, such as the main thread.
        timeoutHandler = new Handler();
        // Reports a failure if no result arrived within maxTimeoutMs
        timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                // If no result arrived, the delegate gets error 7423 directly, bypassing the
                // wrapper, and any adapter is told that the request timed out.
                if (!isResultReturn) {
                    if (delegate != null) {
                        delegate.onAdFailed(new YdError(7423, "拉取插屏广告时间超时"));
                    }
                    if (adapter != null) {
                        adapter.requestTimeout();
                    }
                } else {
                    cancelTimeout();
                }
            }
        };

        timeoutHandler.postDelayed(timeoutRunnable, maxTimeoutMs);

        // The config request runs on the main thread, so the AdDialog created in its callback is
        // also created there.
        mainHandler = new Handler(Looper.getMainLooper());
        mainScreenRunnable = new Runnable() {
            @Override
            public void run() {
                ConfigHelper.getInstance().requestConfig(key, AdViewInterstitialManager.this.width, AdViewInterstitialManager.this.height, 1, new ApiListener() {
                    @Override
                    public void onSuccess(AdRation adRation) {
                        // When adRation is null nothing is reported here, and the request ends
                        // only through the timeout.
                        if (adRation != null) {
                            uuid = adRation.uuid;
                            List<AdInfoPoJo> ads = adRation.adInfos;
                            // Ad infos are shown directly; advertiser rations are the second
                            // choice, and doS2sMode is used only when both lists are empty.
                            if (ads != null && ads.size() > 0) {
                                commLayoutHelper = new CommLayoutHelper();
                                commLayoutHelper.viewManager(contextRef, key, adRation.adInfos, 2, AdViewInterstitialManager.this.width, AdViewInterstitialManager.this.height, new OnYqAdListener() {
                                    @Override
                                    public void onAdClick(String savedPath) {
                                        if (listener == null) {
                                            return;
                                        }
                                        listener.onAdClick(savedPath);
                                    }

                                    @Override
                                    public void onNativeAdReceived(List<AdInfoPoJo> adInfo) {

                                    }

                                    @Override
                                    public void onAdViewReceived(View adView) {
                                        // The view path sets the flag itself, because it reports
                                        // onAdDisplay, which does not set the flag, rather than
                                        // onAdReady.
                                        isResultReturn = true;
                                        if (listener == null) {
                                            return;
                                        }
                                        if (adView == null) {
                                            listener.onAdFailed(new YdError("view is null"));
                                        } else {
                                            // An Android View can have only one parent, so the
                                            // view is detached before the dialog adopts it;
                                            // otherwise adding it would throw.
                                            if (adView.getParent() != null){
                                                ((ViewGroup) adView.getParent()).removeView(adView);
                                            }
                                            // Display is reported before the dialog is shown, so
                                            // the caller hears about it even though the dialog
                                            // opens right after.
                                            listener.onAdDisplay();
                                            new AdDialog(contextRef.get(), adView).show();
                                        }
                                    }

                                    @Override
                                    public void onAdFailed(YdError error) {
                                        if (listener == null) {
                                            return;
                                        }
                                        listener.onAdFailed(error);
                                    }


                                });
                            } else {
                                List<Ration> rations = adRation.advertiser;
                                if (rations != null && rations.size() > 0) {
                                    requestAdForRation(selectRation(rations));
                                } else {
                                    doS2sMode("_interstitial");
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailed(String errors) {
                        // Any config failure is final for this request; the message is wrapped in
                        // a YdError for the caller.
                        isResultReturn = true;
                        if (listener == null) {
                            return;
                        }
                        listener.onAdFailed(new YdError(errors));
                    }

                    private void requestAdForRation(Ration ration) {
                        AdViewInterstitialManager.this.requestAd(ration, "_interstitial");
                    }
                });
            }
        };
        mainHandler.post(mainScreenRunnable);
    }

    /**
     * Does nothing unless an interstitial adapter was chosen through the ration path; a locally
     * rendered ad is already shown by requestAd.
     */
    public void show() {
        if (adapter != null && adapter instanceof AdViewInterstitialAdapter){
            ((AdViewInterstitialAdapter)adapter).showInterstitialAd();
        }
    }
}

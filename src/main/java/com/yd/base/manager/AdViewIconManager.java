/*
 * Requests an icon ad and reports the outcome to a caller's AdViewIconListener, while guarding the
 * request with a timeout. requestAd fills in defaults, wraps the caller's listener, clears any
 * tasks left from an earlier call, and then posts two tasks: a timeout check on the calling thread
 * and a config request on the main thread. The config answer picks one path: local rendering
 * through CommLayoutHelper, an advertiser ration served by the inherited requestAd, or doS2sMode.
 * The inherited isResultReturn flag links the two tasks, because the timeout reports failure only
 * while that flag is still false.
 */
package com.yd.base.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.yd.base.interfaces.AdViewIconListener;
import com.yd.base.rest.ConfigHelper;
import com.yd.common.helper.CommLayoutHelper;
import com.yd.common.listener.ApiListener;
import com.yd.common.listener.OnYqAdListener;
import com.yd.common.pojo.AdInfoPoJo;
import com.yd.common.pojo.AdRation;
import com.yd.common.pojo.Ration;
import com.yd.config.exception.YdError;

import java.lang.ref.WeakReference;
import java.util.List;

public class AdViewIconManager extends AdViewManager {
    /**
     * Wrapper built by installListener; the layout callbacks go through it, and destroy sets it to
     * null so that late callbacks are dropped.
     */
    AdViewIconListener iconListener;
    /**
     * Resolved in requestAd, where 0 becomes 128, and then passed to both the config request and
     * the layout helper.
     */
    public int width;
    public int height;

    private Handler timeoutHandler;
    private Runnable timeoutRunnable;

    /**
     * Does nothing unless a timeout is pending; clearing both fields makes a repeated call a
     * no-op.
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
     * Also removes the main-thread config request if it has not run yet, so a new requestAd or
     * destroy does not start a stale request.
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
     * The wrapper tolerates a null delegate and marks a result on display or failure; clicks do
     * not count as a result. It is registered with setAdListener under the current key, so
     * requestAd must assign key before calling this.
     */
    private void installListener(final AdViewIconListener delegate) {
        iconListener = new AdViewIconListener() {
            @Override
            public void onAdClick(String savedPath) {
                if (delegate == null) {
                    return;
                }
                delegate.onAdClick(savedPath);
            }

            @Override
            public void onAdDisplay(View adView) {
                // The flag is set before the null check, so a null view still silences the timeout
                // even though nothing is forwarded.
                isResultReturn = true;
                if (adView == null) {
                    return;
                }
                if (delegate == null) {
                    return;
                }
                delegate.onAdDisplay(adView);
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

        setAdListener(key, "_icon",iconListener);
    }

    /**
     * Tasks are cancelled and the listener is cleared, so a pending timeout or config answer
     * cannot reach the caller afterwards.
     */
    @Override
    public void destroy() {
        super.destroy();
        cancelPendingTasks();
        iconListener = null;
    }

    /**
     * timeoutSeconds is in seconds; contextRef and key are stored on the inherited fields for
     * later use by the rendering and ration paths.
     */
    public void requestAd(final WeakReference<Context> contextRef, final String key, int width, int height, int timeoutSeconds, final AdViewIconListener delegate) {
        this.contextRef = contextRef;
        this.key = key;
        this.width = width;
        this.height = height;
        // Only an exact 0 is replaced; for example 0x200 becomes 128x200, while a negative size
        // passes through unchanged.
        if (this.width == 0){
            this.width = 128;
        }
        if (this.height == 0){
            this.height = 128;
        }
        // Values below 3 become 5; for example 2 gives maxTimeoutMs 5000, while 3 gives 3000.
        if (timeoutSeconds < 3) {
            timeoutSeconds = 5;
        }
        maxTimeoutMs = timeoutSeconds * 1000;

        installListener(delegate);
        // Runs after the listener is installed and before the new tasks are posted, so only
        // leftovers from an earlier call are removed.
        cancelPendingTasks();

        // new Handler() binds to the calling thread's Looper, so requestAd must be called from a
        // thread that has one.
        timeoutHandler = new Handler();
        // Reports a failure if no result arrived within maxTimeoutMs
        timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                // On timeout the caller's delegate is called directly rather than through
                // iconListener, and the adapter, if one was chosen, is told to stop.
                if (!isResultReturn) {
                    if (delegate != null) {
                        delegate.onAdFailed(new YdError(7423, "拉取icon广告时间超时"));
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

        // The config request itself always starts on the main thread, whatever thread called
        // requestAd.
        mainHandler = new Handler(Looper.getMainLooper());
        mainScreenRunnable = new Runnable() {
            @Override
            public void run() {
                ConfigHelper.getInstance().requestConfig(key, AdViewIconManager.this.width, AdViewIconManager.this.height, 1, new ApiListener() {
                    @Override
                    public void onSuccess(AdRation adRation) {
                        // A null answer produces no callback at all; only the timeout will then
                        // report failure.
                        if (adRation != null) {
                            uuid = adRation.uuid;
                            List<AdInfoPoJo> ads = adRation.adInfos;
                            // Directly served ad infos take priority; advertiser rations are tried
                            // only when there are none, and doS2sMode runs only when both lists
                            // are empty.
                            if (ads != null && ads.size() > 0) {
                                commLayoutHelper = new CommLayoutHelper();
                                commLayoutHelper.viewManager(contextRef, key, adRation.adInfos, 8, AdViewIconManager.this.width, AdViewIconManager.this.height, new OnYqAdListener() {
                                    @Override
                                    public void onAdClick(String savedPath) {
                                        if (iconListener == null) {
                                            return;
                                        }
                                        iconListener.onAdClick(savedPath);
                                    }

                                    @Override
                                    public void onNativeAdReceived(List<AdInfoPoJo> adInfo) {

                                    }

                                    @Override
                                    public void onAdViewReceived(View adView) {
                                        // The flag is set even if the listener was already
                                        // cleared, so the timeout stays silent after a late view.
                                        isResultReturn = true;
                                        if (iconListener == null) {
                                            return;
                                        }
                                        if (adView == null) {
                                            iconListener.onAdFailed(new YdError("view is null"));
                                        } else {
                                            iconListener.onAdDisplay(adView);
                                        }
                                    }

                                    @Override
                                    public void onAdFailed(YdError error) {
                                        if (iconListener == null) {
                                            return;
                                        }
                                        iconListener.onAdFailed(error);
                                    }


                                });
                            } else {
                                List<Ration> rations = adRation.advertiser;
                                if (rations != null && rations.size() > 0) {
                                    requestAdForRation(selectRation(rations));
                                } else {
                                    doS2sMode("_icon");

                                }
                            }
                        }
                    }

                    @Override
                    public void onFailed(String errors) {
                        // A config failure ends the request; the error string is wrapped in a
                        // YdError for the caller.
                        isResultReturn = true;
                        if (iconListener == null) {
                            return;
                        }
                        iconListener.onAdFailed(new YdError(errors));
                    }

                    private void requestAdForRation(Ration ration) {
                        AdViewIconManager.this.requestAd(ration, "_icon");
                    }
                });
            }
        };
        mainHandler.post(mainScreenRunnable);
    }
}

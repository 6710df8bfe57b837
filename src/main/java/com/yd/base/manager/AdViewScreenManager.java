/*
 * Shows a splash ad inside a caller-supplied container and counts it down. request wraps the
 * caller's listener, arms a timeout, then posts a config request to the main thread. A directly
 * returned ad is built by CommLayoutHelper, wrapped with a logo overlay and placed in viewGroup,
 * and the one-second ticker starts; without one, a selected ration or doS2sMode is used instead.
 * The ticker lowers limitSeconds, reporting each tick, and calls skipAd once the count passes
 * zero, as the skip button does. isResultReturn is shared by the timeout and the config callbacks
 * so that a config result arriving after the timeout is ignored, and destroy cancels the timeout,
 * the pending post and the ticker.
 */
package com.yd.base.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.yd.base.interfaces.AdViewScreenListener;
import com.yd.base.rest.ConfigHelper;
import com.yd.common.helper.CommLayoutHelper;
import com.yd.common.listener.ApiListener;
import com.yd.common.listener.OnYqAdListener;
import com.yd.common.pojo.AdInfoPoJo;
import com.yd.common.pojo.AdRation;
import com.yd.common.pojo.Ration;
import com.yd.common.rest.AdHttpUtils;
import com.yd.config.exception.YdError;
import com.yd.config.http.HttpCallbackBytesListener;

import java.io.ByteArrayInputStream;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 开屏广告管理器
 */
public class AdViewScreenManager extends AdViewManager {
    /**
     * 容器
     */
    public ViewGroup viewGroup;
    /**
     * 跳过按钮
     */
    public View skipView;
    /**
     * 开屏广告倒计时（单位：s）
     */
    public int limitSeconds;

    /**
     * The Timer thread only posts messages; the countdown itself runs on the main looper through
     * tickHandler, which is volatile because the timer thread reads it while the main thread
     * replaces or clears it.
     */
    private Timer tickTimer;
    private TimerTask tickTask;
    private volatile Handler tickHandler;
    CommLayoutHelper layoutHelper;
    AdViewScreenListener screenListener;

    /**
     * Returns a RelativeLayout holding the ad view with an ImageView pinned to its bottom-right
     * corner. The logo bitmap is fetched asynchronously, so the layout is returned before the
     * image arrives, and a failed fetch leaves the logo blank.
     */
    private View wrapWithLogo(Context context, View view) {
        RelativeLayout relativeLayout = new RelativeLayout(context);
        relativeLayout.addView(view);
        final ImageView logoView = new ImageView(context);
        RelativeLayout.LayoutParams logoLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        logoLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        logoLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        logoView.setLayoutParams(logoLayoutParams);
        String url = "http://static.adlogo-host.example/ad.png";

        AdHttpUtils.getInstance().doGet(url, new HttpCallbackBytesListener() {
            @Override
            public void onError(Exception e) {
            }

            @Override
            public void onSuccess(byte[] bytes) {
                // If the bytes cannot be decoded, decodeStream returns null and the logo stays
                // empty.
                final Bitmap bmp = BitmapFactory.decodeStream(new ByteArrayInputStream(bytes));
                logoView.setImageBitmap(bmp);
            }
        });
        // Added after the ad view, so the logo is drawn on top of it.
        relativeLayout.addView(logoView);

        return relativeLayout;
    }

    /**
     * Besides the timeout, this withdraws the config request still waiting in mainHandler, so a
     * request not yet run never starts.
     */
    private void cancelRequest() {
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
     * Only failure, display and the timeout set isResultReturn, which makes a later timeout do nothing. Tick,
     * skip and click do not set it. The wrapper is registered under key with the "_screen" suffix.
     */
    private void registerListener(final AdViewScreenListener listener) {
        // Every event passes through this wrapper, which stays in screenListener so the ticker,
        // skipAd and the layout callbacks reach the caller through it; a null caller listener just
        // mutes the events.
        screenListener = new AdViewScreenListener() {
            @Override
            public void onAdFailed(YdError error) {
                isResultReturn = true;
                if (listener == null) return;
                listener.onAdFailed(error);
            }

            @Override
            public void onAdDisplay() {
                isResultReturn = true;
                if (listener == null) return;
                listener.onAdDisplay();
            }

            @Override
            public void onAdTick(int seconds) {
                if (listener == null) return;
                listener.onAdTick(seconds);
            }

            @Override
            public void onAdSkipped() {
                if (listener == null) return;
                listener.onAdSkipped();
            }

            @Override
            public void onAdClick(String url) {
                if (listener == null) return;
                listener.onAdClick(url);
            }
        };
        setAdListener(key, "_screen", screenListener);
    }

    private Handler timeoutHandler;
    private Runnable timeoutRunnable;

    /**
     * mainHandler and tickHandler are left alone; only the timeout post is withdrawn.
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
     * Stops any running ticker first, so at most one timer drives the countdown.
     */
    public void startTicker() {
        stopTicker();
        createTickHandler();
        tickTimer = new Timer();
        tickTask = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                // 101 marks tick messages; handleMessage and stopTicker match on it.
                message.what = 101;
                // Created before scheduling and bound to the main looper, so handleMessage runs
                // on the main thread. A cleared handler means the ticker was stopped.
                Handler handler = tickHandler;
                if (handler == null) {
                    return;
                }
                handler.sendMessage(message);
            }
        };
        // No initial delay, so the first tick arrives at once and then one every 1000 ms.
        tickTimer.schedule(tickTask, 0, 1000);
    }

    @SuppressLint("HandlerLeak")
    private void createTickHandler() {
        tickHandler = new Handler(Looper.getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                // The identity check drops ticks still queued from a handler that stopTicker or a
                // restart has replaced or cleared.
                if (msg.what == 101 && tickHandler == this) {
                    // Example with limitSeconds 3: ticks report 3, 2, 1; on the fourth tick 0 is
                    // not reported, the count falls to -1 and skipAd runs. A start value of 0
                    // skips on the first tick.
                    if (limitSeconds > 0) {
                        if (screenListener == null) return;
                        screenListener.onAdTick(limitSeconds);
                    }
                    limitSeconds--;
                    if (limitSeconds < 0) {
                        skipAd();
                    }
                }
            }
        };
    }

    /**
     * Called both when the countdown ends and when the skip view is clicked; the ticker is stopped
     * before onAdSkipped is reported.
     */
    public void skipAd() {
        stopTicker();
        if (screenListener == null) return;
        screenListener.onAdSkipped();
    }

    /**
     * Clearing tickHandler also makes a TimerTask that is already running return without posting.
     */
    private void stopTicker() {
        if (tickTimer != null) {
            tickTimer.cancel();
            tickTimer = null;
        }

        if (tickTask != null) {
            tickTask.cancel();
            tickTask = null;
        }
        if (tickHandler != null) {
            tickHandler.removeMessages(101);
            tickHandler = null;
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        cancelRequest();
        stopTicker();
        // With viewGroup null, a view that arrives later is reported as a failure instead of being
        // added.
        viewGroup = null;
    }

    @Override
    public synchronized Ration getRollover() {
        Ration ration = null;

        if (rollverList == null || rollverList.size() == 0) {
            return null;
        }
        Iterator<Ration> iter = rollverList.iterator();
        // if, not while: each call yields at most one ration.
        if (iter.hasNext()) {
            ration = iter.next();
            ration.typeKey = ration.name + "_99";
            rollverList.remove(ration);
        }
        return ration;
    }

    /**
     * 请求广告
     */
    public void request(final WeakReference<Context> contextRef, final String key, ViewGroup viewGroup, View skipView, final AdViewScreenListener listener) {
        this.contextRef = contextRef;
        this.viewGroup = viewGroup;
        this.key = key;
        this.skipView = skipView;
        registerListener(listener);

        // Runs after the listener is set up and before anything is armed, so an earlier request's
        // timeout or queued config call cannot act on this one; isResultReturn is then reset so
        // this request's results are accepted.
        cancelRequest();
        isResultReturn = false;

        // Bound to the calling thread's looper and fired after the current maxTimeoutMs.
        timeoutHandler = new Handler();
        timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                // Setting isResultReturn first makes a late config success return at once, and
                // cancelRequest withdraws the config call if it has not run yet.
                if (!isResultReturn) {
                    isResultReturn = true;
                    cancelRequest();
                    if (listener != null) {
                        listener.onAdFailed(new YdError(7423, "拉取广告时间超时"));
                    }
                    if (adapter != null) adapter.requestTimeout();
                } else {
                    cancelTimeout();
                }
            }
        };
        timeoutHandler.postDelayed(timeoutRunnable, maxTimeoutMs);

        // Posting to the main looper means the config request starts on the main thread whatever
        // thread called request.
        mainHandler = new Handler(Looper.getMainLooper());
        mainScreenRunnable = new Runnable() {
            @Override
            public void run() {
                // Asks for a single ad with no size.
                ConfigHelper.getInstance().requestConfig(key, 0, 0, 1, new ApiListener() {
                    @Override
                    public void onSuccess(final AdRation data) {
                        if (isResultReturn) return;
                        if (data != null) {
                            uuid = data.uuid;
                            if (data.adInfos != null && data.adInfos.size() > 0) {
                                layoutHelper = new CommLayoutHelper();
                                // The helper builds the ad view and answers through the callbacks
                                // below; onNativeAdReceived is left empty.
                                layoutHelper.viewManager(contextRef, key, data.adInfos, 99, 0, 0, new OnYqAdListener() {
                                    @Override
                                    public void onNativeAdReceived(List<AdInfoPoJo> list) {
                                    }

                                    @Override
                                    public void onAdViewReceived(View adView) {
                                        // After a timeout, failure or display, a late view is
                                        // ignored.
                                        if (screenListener == null || isResultReturn) return;
                                        // If the container is gone or adView is null, nothing is
                                        // shown and the ticker does not start, so a failure is
                                        // reported instead of onAdDisplay.
                                        if (AdViewScreenManager.this.viewGroup == null || adView == null) {
                                            screenListener.onAdFailed(new YdError("广告展示失败"));
                                            return;
                                        }
                                        if (AdViewScreenManager.this.viewGroup != null) {
                                            // The container is emptied first, and the countdown
                                            // starts just as the wrapped ad is added.
                                            AdViewScreenManager.this.viewGroup.removeAllViews();
                                            if (adView != null) {
                                                startTicker();
                                                View contentView = wrapWithLogo(contextRef.get(), adView);
                                                AdViewScreenManager.this.viewGroup.addView(contentView);
                                                if (AdViewScreenManager.this.skipView != null) {
                                                    // A click on the skip view ends the countdown at
                                                    // once through skipAd.
                                                    AdViewScreenManager.this.skipView.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            skipAd();
                                                        }
                                                    });
                                                }
                                            }
                                        }
                                        // The wrapper sets isResultReturn, so a timeout firing
                                        // later only cancels itself.
                                        screenListener.onAdDisplay();
                                    }

                                    @Override
                                    public void onAdFailed(YdError error) {
                                        if (screenListener == null) return;
                                        screenListener.onAdFailed(error);
                                    }

                                    @Override
                                    public void onAdClick(String appPage) {
                                        if (screenListener == null) return;
                                        screenListener.onAdClick(appPage);
                                    }
                                });
                            } else {
                                // With no direct ad, a selected ration is requested; with no
                                // advertisers either, doS2sMode is used with the same "_screen"
                                // suffix.
                                if (data.advertiser != null && data.advertiser.size() > 0) {
                                    Ration ration = selectRation(data.advertiser);
                                    requestRation(ration);
                                } else {
                                    doS2sMode("_screen");
                                }
                            }
                        }
                    }

                    // Gives the ration the same "_99" typeKey tag that getRollover applies.
                    private void requestRation(Ration ration) {
                        ration.typeKey = ration.name + "_99";
                        requestAd(ration, "_screen");
                    }

                    @Override
                    public void onFailed(String error) {
                        if (screenListener == null) return;
                        screenListener.onAdFailed(new YdError(error));
                    }
                });
            }
        };
        // The config request runs on a later pass of the main loop, and until then cancelRequest
        // can still withdraw it.
        mainHandler.post(mainScreenRunnable);
    }
}

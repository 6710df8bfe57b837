/*
 * Gathers native ads for one placement and hands them to the caller as YdNativePojo objects.
 * requestAd stores the request settings, arms a timeout, then asks ConfigHelper for ad data; each
 * ad returned directly is built by createNativePojo. If fewer ads came back than wanted, the
 * shortfall is requested from a selected ration, then from further rations taken from getRollover,
 * and finally from requestNativeFallback through a proxy listener that merges its results into
 * nativePojos. isResultReturn is shared with the timeout runnable and marks that the caller
 * already got a result. destroy cancels the timeout, clears the collected list and releases the
 * visibility helper.
 */
package com.yd.base.manager;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.yd.base.interfaces.AdViewNativeListener;
import com.yd.base.rest.ConfigHelper;
import com.yd.common.helper.CommJumpHelper;
import com.yd.common.helper.CommReportHelper;
import com.yd.common.helper.ViewVisibleHelper;
import com.yd.common.listener.ApiListener;
import com.yd.common.listener.VisibilityListener;
import com.yd.common.pojo.AdInfoPoJo;
import com.yd.common.pojo.AdRation;
import com.yd.common.pojo.Ration;
import com.yd.common.pojo.YdNativePojo;
import com.yd.common.util.CommonUtil;
import com.yd.config.exception.YdError;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 原生广告管理器
 */
public class AdViewNativeManager extends AdViewManager {
    /**
     * 原生广告信息集合
     */
    List<YdNativePojo> nativePojos;
    /**
     * 原生广告数量
     */
    public int adCount;
    /**
     * 原生广告宽度
     */
    public int width;
    /**
     * 原生广告高度
     */
    public int height;
    /**
     * 是否显示广告标签
     */
    public boolean showLogo;
    /**
     * 是否手动曝光
     */
    public boolean isManualReport;
    /**
     * 仍需填充的广告数量
     */
    int remainCount;

    /**
     * 构建平台广告信息
     */
    public final YdNativePojo createNativePojo(final AdInfoPoJo ad, final int index, final AdViewNativeListener listener) {
        // render does nothing and getAdView returns null, so the caller supplies its own views and
        // wires them up through bindClickViews and bindViewGroup.
        YdNativePojo pojo = new YdNativePojo() {

            // Held per pojo, so the display is reported at most once even if the visibility helper
            // calls exposure repeatedly.
            boolean exposed = false;

            @Override
            public void render() {
            }

            @Override
            public void bindClickViews(final List<View> list) {
                // Every view in the list gets the same handler, replacing any click listener it
                // already had.
                for (final View view : list) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A click rejected by CommonUtil.isValidClick is dropped entirely: no
                            // callback, no report, no jump.
                            if (!CommonUtil.isValidClick()) return;
                            if (listener == null) return;
                            if (ad != null) {
                                // index is the ad's position in the config response's adInfos
                                // list, and appPage is its click_url.
                                listener.onAdClick(index, ad.click_url);
                                // The clicked view's position relative to its parent and its
                                // absolute screen position are stored on ad before reportClick, so
                                // the report carries them; a view at screen point (40, 900) gives
                                // a_pos_x 40 and a_pos_y 900.
                                ad.r_pos_x = view.getX();
                                ad.r_pos_y = view.getY();
                                int[] size = new int[2];
                                view.getLocationOnScreen(size);
                                ad.a_pos_x = size[0];
                                ad.a_pos_y = size[1];
                                CommReportHelper.getInstance().reportClick(ad);
                                // The jump uses the manager's current contextRef and key, which
                                // are the values set by the latest requestAd.
                                CommJumpHelper.getInstance().jump(contextRef.get(), ad, key);
                            }
                        }
                    });
                }
            }

            @Override
            public void bindViewGroup(ViewGroup group) {
                // With manual reporting on, no visibility tracking is registered, so this pojo
                // never calls reportDisplay by itself.
                if (!isManualReport) {
                    // One helper is created lazily and shared by every pojo of this manager;
                    // destroy releases it.
                    if (AdViewNativeManager.this.visibleHelper == null) AdViewNativeManager.this.visibleHelper = new ViewVisibleHelper();
                    AdViewNativeManager.this.visibleHelper.registerView(group, new VisibilityListener() {
                        @Override
                        public void exposure() {
                            if (!exposed) {
                                exposed = true;
                                CommReportHelper.getInstance().reportDisplay(ad);
                            }
                        }
                    });
                }
            }

            @Override
            public View getAdView() {
                return null;
            }
        };
        // ad must be non-null here because its fields are read directly.
        pojo.title = ad.title;
        pojo.desc = ad.description;
        pojo.iconUrl = ad.logo_icon;
        pojo.imgUrl = ad.img_url;
        pojo.uuid = uuid;
        pojo.appPage = ad.click_url;
        // ac_type is stored in acType, and only the value "1" gives the download label "开始下载"; any
        // other value, null included, gives "查看详情".
        pojo.btnText = "1".equals(pojo.acType = ad.ac_type) ? "开始下载" : "查看详情";
        return pojo;
    }

    ViewVisibleHelper visibleHelper;
    private Handler handler;
    private Runnable timeoutRunnable;

    /**
     * handler is only cleared while a runnable is pending; once timeoutRunnable is null, further
     * calls do nothing.
     */
    private void cancelTimeout() {
        if (timeoutRunnable != null) {
            if (handler != null) {
                handler.removeCallbacks(timeoutRunnable);
                handler = null;
            }
            timeoutRunnable = null;
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        cancelTimeout();
        if (nativePojos != null) nativePojos.clear();
        if (visibleHelper != null) visibleHelper.destroy();
    }

    /**
     * 请求广告
     */
    public void requestAd(WeakReference<Context> contextRef, String key, int adCount, int width, int height, int timeout, boolean isManualReport, boolean showLogo, final AdViewNativeListener listener) {
        this.showLogo = showLogo;
        this.contextRef = contextRef;
        this.key = key;
        this.adCount = adCount;
        this.width = width;
        this.height = height;
        this.isManualReport = isManualReport;
        // A fresh list per request, so ads from an earlier request are not delivered again.
        nativePojos = new ArrayList<>();

        // Timeouts under 3 seconds, zero and negatives included, become 5: a timeout of 2 gives
        // 5000 ms, while 4 gives 4000 ms.
        if (timeout < 3) timeout = 5;
        maxTimeoutMs = timeout * 1000;
        // Drops any timer left from an earlier request before a new one is armed, so that older
        // timer cannot fire for this request.
        cancelTimeout();
        // new Handler() binds to the calling thread's looper, so requestAd must run on a thread
        // that has one.
        handler = new Handler();
        timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                // When no result has arrived yet, the caller gets error code 7423 and the adapter,
                // if set, is told of the timeout.
                if (!isResultReturn) {
                    if (listener != null) {
                        listener.onAdFailed(new YdError(7423, "拉取原生广告时间超时"));
                    }
                    if (adapter != null) adapter.requestTimeout();
                } else {
                    cancelTimeout();
                }
            }
        };
        handler.postDelayed(timeoutRunnable, maxTimeoutMs);

        // Used only for the fallback request, so fallback ads are appended to the ones already
        // collected rather than replacing them.
        final AdViewNativeListener proxyListener = new AdViewNativeListener() {

            @Override
            public void onAdFailed(YdError error) {
                isResultReturn = true;
                if (listener == null) return;
                // A failing fallback still counts as success when earlier steps found ads: wanting
                // 3 and holding 1, the caller gets onAdDisplay with that single ad.
                if (nativePojos != null && nativePojos.size() > 0) {
                    listener.onAdDisplay(nativePojos);
                } else {
                    listener.onAdFailed(error);
                }
            }

            @Override
            public void onAdDisplay(List<YdNativePojo> list) {
                // An empty delivery while nothing has been collected is ignored, leaving
                // isResultReturn false so the timeout can still report the failure.
                if ((list == null || list.size() <= 0) && nativePojos.isEmpty()) return;
                isResultReturn = true;
                if (listener == null) return;
                if (list != null) nativePojos.addAll(list);
                listener.onAdDisplay(nativePojos);
            }

            @Override
            public void onAdClick(int index, String appPage) {
                if (listener == null) return;
                listener.onAdClick(index, appPage);
            }
        };

        // A zero width or height defaults to 690 by 388 before the size is sent with the config
        // request.
        if (this.width == 0) {
            this.width = 690;
        }
        if (this.height == 0) {
            this.height = 388;
        }
        ConfigHelper.getInstance().requestConfig(key, this.width, this.height, adCount, new ApiListener() {
            @Override
            public void onSuccess(AdRation data) {
                if (data != null) {
                    uuid = data.uuid;
                    // An adCount below 1 leaves the count to the server, which supplies
                    // data.adCount.
                    if (AdViewNativeManager.this.adCount < 1) {
                        AdViewNativeManager.this.adCount = data.adCount;
                    }
                    // Example: wanting 3 with 1 adInfo returned, remainCount becomes 2 and adCount
                    // is overwritten with 2, so later steps ask only for the shortfall.
                    remainCount = AdViewNativeManager.this.adCount;
                    if (data.adInfos != null && data.adInfos.size() > 0) {
                        for (AdInfoPoJo ac : data.adInfos) {
                            // indexOf returns the first equal element, so duplicate entries share
                            // one index.
                            int index = data.adInfos.indexOf(ac);
                            // Direct ads get the caller's listener itself, so their clicks bypass
                            // the proxy.
                            nativePojos.add(createNativePojo(ac, index, listener));
                        }
                    }
                    // nativePojos was empty at the start of this request, so its size equals the
                    // number of ads built above.
                    remainCount -= nativePojos.size();
                    if (remainCount > 0) {
                        AdViewNativeManager.this.adCount = remainCount;
                        if (data.advertiser != null && data.advertiser.size() > 0) {
                            requestRation(selectRation(data.advertiser));
                        } else {
                            requestNativeFallback(proxyListener);
                        }
                    } else {
                        // Enough ads came directly; when the timeout fires later it only cancels
                        // itself because isResultReturn is set.
                        isResultReturn = true;
                        if (listener == null) return;
                        listener.onAdDisplay(nativePojos);
                    }
                }
            }

            @Override
            public void onFailed(String error) {
                // A config failure goes straight to the caller; no ration or fallback is tried.
                isResultReturn = true;
                if (listener == null) return;
                listener.onAdFailed(new YdError(error));
            }

            // Tries one ration; on failure it recurses with the next ration from getRollover, and
            // when none remain it asks the fallback for the remaining count.
            final void requestRation(Ration ration) {
                requestNativeAd(ration, new AdViewNativeListener() {
                    @Override
                    public void onAdFailed(YdError error) {
                        Ration ration = getRollover();
                        if (ration != null) {
                            requestRation(ration);
                        } else {
                            // Resets adCount to the shortfall before the fallback request.
                            AdViewNativeManager.this.adCount = remainCount;
                            requestNativeFallback(proxyListener);
                        }
                    }

                    @Override
                    public void onAdDisplay(List<YdNativePojo> list) {
                        // Ration ads are appended and counted: with 2 remaining and 1 returned,
                        // remainCount drops to 1 and the fallback is asked for 1 more.
                        if (list != null && list.size() > 0) {
                            nativePojos.addAll(list);
                            remainCount -= list.size();
                        }
                        if (remainCount > 0) {
                            AdViewNativeManager.this.adCount = remainCount;
                            requestNativeFallback(proxyListener);
                        } else {
                            // Here the caller is called directly, not through proxyListener.
                            isResultReturn = true;
                            if (listener == null) return;
                            listener.onAdDisplay(nativePojos);
                        }
                    }

                    @Override
                    public void onAdClick(int index, String appPage) {
                        if (listener == null) return;
                        listener.onAdClick(index, appPage);
                    }
                });
            }
        });
    }
}

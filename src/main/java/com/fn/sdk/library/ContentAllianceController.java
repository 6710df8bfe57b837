/*
 * Loads a content alliance page for one ads id. init stores the activity, ads id and listener and
 * sends the strategy request; loadAdResponse turns each strategy of the reply into an AdInfo and
 * starts AdManager with them under type "videoAd". Channel events come back through callback,
 * which reports them and posts numbered messages to handler, whose ContentAllianceMessageCallback
 * passes them on. One instance is shared, so the orderId from the latest response tags later error
 * reports.
 */
package com.fn.sdk.library;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import com.fn.sdk.api.contentalliance.FnContentAllianceAdListener;
import com.fn.sdk.api.contentalliance.FnContentAllianceData;
import com.fn.sdk.httpapi.databean.banner.BannerRequestResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 内容联盟: 请求广告位的渠道策略, 由渠道加载内容页 ("videoAd"). 渠道事件经 handler 交给回调:
 * 3 失败, 4 内容页已加载, 5 到 13 页面和视频事件.
 */
public class ContentAllianceController extends AdBase<FnContentAllianceAdListener> {
    public static ContentAllianceController instance;
    public FnContentAllianceAdListener listener;
    public Activity activity;
    public String adsId;
    /**
     * Empty until a response arrives. While it is empty, onError and onErrorWithChannels skip the
     * server error report but still post message 3 and upload reports.
     */
    public String orderId = "";
    /**
     * Bound to the looper of the thread that first calls getInstance, like the other managers.
     */
    public Handler handler = new Handler(new ContentAllianceMessageCallback(this));

    /**
     * The channel's events, reported and posted to handler.
     */
    public final ContentAllianceListener callback = new ContentAllianceListener() {
        @Override
        public void onAdRequest(AdInfo adBean) {
            ReportStore.submitAsync(adBean);
        }

        // loadAdResponse calls this with 107 for a null response and with 110 for an empty
        // strategy list.
        @Override
        public void onError(String requestId, int code, String message) {
            if (!TextUtils.isEmpty(orderId)) {
                AdEventReporter.reportEvent(2, 0, new ErrorReport(orderId, code, message, adsId));
            }
            sendMessage(handler, 3, new ErrorInfo(requestId, code, message));
            // Stored reports are uploaded after each error, but a timeout below uploads nothing.
            ReportStore.uploadReports(activity);
        }

        @Override
        public void onErrorWithChannels(String requestId, int code, String message, List<AdInfo> adInfos) {
            if (!TextUtils.isEmpty(orderId)) {
                // Batch form of the error report, carrying the channels tried in adInfos.
                AdEventReporter.reportBatch(2, new ErrorReport(orderId, code, message, adsId), adInfos);
            }
            sendMessage(handler, 3, new ErrorInfo(requestId, code, message));
            ReportStore.uploadReports(activity);
        }

        @Override
        public void onTimeOut(String requestId, int code, String message) {
            // A timeout posts the same message as an error but sends no error report.
            sendMessage(handler, 3, new ErrorInfo(requestId, code, message));
        }

        @Override
        public void onAllianceLoaded(FnContentAllianceData contentAlliance, AdInfo adBean) {
            // The success report is built from the loaded channel's AdInfo, not from orderId.
            AdEventReporter.reportEvent(1, 0, new ErrorReport(adBean));
            sendMessage(handler, 4, contentAlliance);
        }

        @Override
        public void onPageEnter(FnContentAllianceData.ContentItem item, AdInfo adBean) {
            // Page and video events only post the item; none of them uses adBean.
            sendMessage(handler, 5, item);
        }

        @Override
        public void onPageResume(FnContentAllianceData.ContentItem item, AdInfo adBean) {
            sendMessage(handler, 6, item);
        }

        @Override
        public void onPagePause(FnContentAllianceData.ContentItem item, AdInfo adBean) {
            sendMessage(handler, 7, item);
        }

        @Override
        public void onPageLeave(FnContentAllianceData.ContentItem item, AdInfo adBean) {
            sendMessage(handler, 8, item);
        }

        @Override
        public void onVideoPlayStart(FnContentAllianceData.ContentItem item, AdInfo adBean) {
            sendMessage(handler, 9, item);
        }

        @Override
        public void onVideoPlayPaused(FnContentAllianceData.ContentItem item, AdInfo adBean) {
            sendMessage(handler, 10, item);
        }

        @Override
        public void onVideoPlayResume(FnContentAllianceData.ContentItem item, AdInfo adBean) {
            sendMessage(handler, 11, item);
        }

        @Override
        public void onVideoPlayCompleted(FnContentAllianceData.ContentItem item, AdInfo adBean) {
            sendMessage(handler, 12, item);
        }

        @Override
        public void onVideoPlayError(FnContentAllianceData.ContentItem item, AdInfo adBean) {
            sendMessage(handler, 13, item);
        }
    };

    /**
     * Created lazily on first call; each init overwrites its fields.
     */
    public static ContentAllianceController getInstance() {
        if (instance == null) {
            instance = new ContentAllianceController();
        }
        return instance;
    }

    public void init(Activity activity, String adsId, FnContentAllianceAdListener listener) {
        this.activity = activity;
        this.adsId = adsId;
        // Set before the request, so the getters below return this call's activity and listener
        // while the response is handled.
        this.listener = listener;
        // The response comes back through BannerRequestCallback, which holds this controller.
        AdEventReporter.requestVideoEncode(activity, adsId, new BannerRequestCallback(this));
    }

    public final void loadAdResponse(String requestId, BannerRequestResponse response, Activity activity, ContentAllianceListener callback) {
        // A null response fails with 107 before orderId changes, so any error report keeps the
        // previous order id.
        if (response == null) {
            callback.onError(requestId, 107, "ad load error");
            return;
        }
        // Set before the strategy check, so an empty strategy list is still reported under this
        // response's order id.
        this.orderId = response.getOrderId();
        if (response.getStrategyArr() == null || response.getStrategyArr().size() == 0) {
            callback.onError(requestId, 110, "strategy data empty");
            return;
        }
        List<AdInfo> adInfos = new ArrayList<>();
        for (BannerRequestResponse.StrategyArrDTO strategy : response.getStrategyArr()) {
            // One AdInfo per strategy: the channel identifier is passed twice, a blank string
            // follows, and every entry gets the value 5000 and this response's order id.
            adInfos.add(new AdInfo(requestId, strategy.getChannelIdentifier(), strategy.getChannelIdentifier(), "", strategy.getSecretKey(), strategy.getThirdAppId(), strategy.getThirdAdsId(), orderId, 5000L, strategy.getAppId(), strategy.getAdsId(), strategy.getThirdUnitId()));
        }
        StrategyParam strategyParam = new StrategyParam();
        strategyParam.setRequestId(requestId);
        strategyParam.setStrategyWay(response.getStrategyIdentifier());
        strategyParam.setStrategyExecNum(response.getParallelNumber());
        strategyParam.setParallelPushNum(response.getIsPersonalized());
        // 内容页不放进容器, 由应用取 data.getItem() 展示
        AdManager.getInstance().setStrategy(strategyParam).configure(activity, null, adInfos, "videoAd", callback).load();
    }

    /**
     * Static form that only forwards to the instance method with the same arguments.
     */
    public static void loadAdResponse(ContentAllianceController owner, String requestId, BannerRequestResponse response, Activity activity, ContentAllianceListener callback) {
        owner.loadAdResponse(requestId, response, activity, callback);
    }

    public static Activity getActivity(ContentAllianceController owner) {
        return owner.activity;
    }

    /**
     * Returns the same listener object on each call, since callback is final and is built with the
     * instance.
     */
    public static ContentAllianceListener getCallback(ContentAllianceController owner) {
        return owner.callback;
    }

    public static FnContentAllianceAdListener getListener(ContentAllianceController owner) {
        return owner.listener;
    }
}

/*
 * Runs one content-ad request for an activity and container. load stores the caller's arguments
 * and sends the request through AdReporter, handing the result to a BannerChannelResponseHandler
 * bound to this instance. handleResponse turns each strategy entry of the response into an AdInfo
 * and passes the list, with a StrategyParam, to AdManager, using the AdCallbackRelay as callback.
 * Relayed events come back as messages to handler, whose CpuMessageHandler also wraps this
 * instance. Settings from setUserId, setExtraInfo and setCanPreload are copied into each AdInfo,
 * so they must be set before a response is handled.
 */
package com.fn.sdk.library;

import android.app.Activity;
import android.os.Handler;
import android.view.ViewGroup;

import com.fn.sdk.api.cpu.FnCpuAdListener;
import com.fn.sdk.httpapi.databean.banner.BannerRequestResponse;

import java.util.ArrayList;
import java.util.List;

public class BannerChannel extends AdBase<FnCpuAdListener> {
    public Activity activity;
    public ViewGroup container;
    public FnCpuAdListener listener;

    public String placementId;
    /**
     * Starts empty so AdCallbackRelay skips error reports until handleResponse stores a response's
     * order id.
     */
    public String orderId = "";

    public String userId;
    public String extraInfo;

    public boolean canPreload;

    public BannerChannel setCanPreload(boolean canPreload) {
        this.canPreload = canPreload;

        return this;
    }

    /**
     * Created on the first getInstance call and reused after; the public constructor still allows
     * separate instances.
     */
    public static BannerChannel instance;

    public static BannerChannel getInstance() {
        if (instance == null) {
            instance = new BannerChannel();
        }
        return instance;
    }

    /**
     * Handler(Callback) binds to the looper of the thread that constructs this object.
     */
    public Handler handler = new Handler(new CpuMessageHandler(this));

    /**
     * Passed to AdManager in handleResponse, so load-pipeline events reach handler through the
     * relay.
     */
    public final CpuAdListener callback = new AdCallbackRelay(this);

    public void load(Activity activity, ViewGroup container, String splashId, final FnCpuAdListener listener) {
        this.activity = activity;
        this.container = container;
        placementId = splashId;
        this.listener = listener;
        requestBanner();
    }


    public final void handleResponse(String requestId, BannerRequestResponse body, String placementId, Activity activity, ViewGroup container, CpuAdListener callback) {
        // A null body reports code 107 and leaves orderId unchanged.
        if (body == null) {
            if (callback != null) {
                String errMsg = "获取广告失败,请稍后重新获取【" + requestId + "】";
                callback.onError(requestId, 107, "ad load error");
            }
            return;
        }
        // Set before the loop so every AdInfo carries this order id and later relay error reports
        // can use it.
        orderId = body.getOrderId();
        List<AdInfo> tempAdList = new ArrayList<>();
        if (body.getStrategyArr() != null && body.getStrategyArr().size() > 0) {
            int sizes = body.getStrategyArr().size();
            for (int i = 0; i < sizes; i++) {
                BannerRequestResponse.StrategyArrDTO channelStrategy = body.getStrategyArr().get(i);
                // The same channel identifier fills two arguments, and 5000 is passed unchanged
                // for every channel.
                AdInfo adBean = new AdInfo(requestId, channelStrategy.getChannelIdentifier(),
                        channelStrategy.getChannelIdentifier(),
                        "",
                        channelStrategy.getSecretKey(), channelStrategy.getThirdAppId(), channelStrategy.getThirdAdsId(),
                        orderId, 5000, channelStrategy.getAppId(), channelStrategy.getAdsId(), getUserId());
                adBean.setExtraInfo(getExtraInfo());
                adBean.setCanPreload(getCanPreload());
                tempAdList.add(adBean);
            }
            StrategyParam strategyParam = new StrategyParam();
            strategyParam.setRequestId(requestId);
            strategyParam.setStrategyWay(body.getStrategyIdentifier());
            strategyParam.setStrategyExecNum(body.getParallelNumber());
            strategyParam.setParallelPushNum(body.getIsPersonalized());

            // The StrategyParam is set before configure and load, and "cpuAd" is the tag given for
            // this load.
            AdManager.getInstance().setStrategy(strategyParam)
                    .configure(activity, container
                            , tempAdList,
                            "cpuAd", callback).load();
            return;
        } else {
            // A null or empty strategy list ends with error 110 and AdManager is never called.
            if (callback != null) {
                callback.onError(requestId, 110, "strategy data empty");
            }
        }

    }

    public BannerChannel setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public BannerChannel setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public boolean getCanPreload() {
        return canPreload;
    }


    public final void requestBanner() {
        // The response is delivered to BannerChannelResponseHandler, which holds this instance.
        AdReporter.requestBanner(activity, placementId, new BannerChannelResponseHandler(this));
    }
}

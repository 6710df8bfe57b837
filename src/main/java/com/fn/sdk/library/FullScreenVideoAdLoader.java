package com.fn.sdk.library;

import android.app.Activity;
import android.os.Handler;
import android.view.ViewGroup;

import com.fn.sdk.api.fullScreenVideo.FnFullScreenAdListener;
import com.fn.sdk.httpapi.databean.interstitial.InterstitialRequestResponse;

import java.util.ArrayList;
import java.util.List;

/**
* 全屏视频广告逻辑管理类
*/
public class FullScreenVideoAdLoader extends AdBase<FnFullScreenAdListener> {

    /**
     * Shared loader reused by every caller, so each load() overwrites the activity, container,
     * slot and listener left by the previous one.
     */
    public static FullScreenVideoAdLoader instance;

    public String orderId = "";

    public int strategyType;

    public Activity activity;

    public ViewGroup container;

    public String slotId;

    public FnFullScreenAdListener listener;

    public final Handler handler = new Handler(new AdEventHandler(this));

    public final FullScreenVideoEventListener callback = new FullScreenEventListener(this);

    public FullScreenVideoAdLoader() {

    }

    /**
     * Creates the loader on first call and returns that same object on every later call.
     */
    public static FullScreenVideoAdLoader getInstance() {
        if (instance == null) {
            instance = new FullScreenVideoAdLoader();
        }
        return instance;
    }

    /**
     * Returns this so it can be chained before load(). The value becomes each AdInfo's parallel
     * count in handleStrategies, so it must be set before the response arrives.
     */
    public FullScreenVideoAdLoader setStrategyType(int strategyType) {
        this.strategyType = strategyType;
        return this;
    }

    /**
     * Stores the arguments on this loader first, then requests. The response callback is given
     * this loader rather than the arguments.
     */
    public void load(Activity activity, ViewGroup container, String slotId, FnFullScreenAdListener listener){
        this.activity = activity;
        this.container = container;
        this.slotId = slotId;
        this.listener = listener;

        requestAd();
    }

    public final void requestAd(){
        FullInsertionReporter.requestInterstitial(activity, slotId, new InterstitialCallback(this));
    }

    /**
     * Turns the server response into one AdInfo per strategy entry and passes them to AdManager. A
     * null response reports 107 and an empty strategy list reports 110; either error is dropped
     * when callback is null.
     */
    public final void handleStrategies(String requestId, InterstitialRequestResponse data, String slotId, Activity activity, ViewGroup container, FullScreenVideoEventListener callback) {
        if (data == null) {
            if (callback != null) {
                callback.onError(requestId, 107, "ad load error");
            }
            return;
        }
        // The response's orderId is kept on the loader and also copied into every AdInfo built
        // below.
        orderId = data.getOrderId();
        List<AdInfo> adInfoBeans = new ArrayList<>();
        if (data.getStrategyArr()  != null && data.getStrategyArr().size() > 0) {
            int size = data.getStrategyArr().size();
            InterstitialRequestResponse.StrategyArrDTO adInfo;
            AdInfo adInfoBean;
            for (int i = 0; i < size; i++) {
                adInfo = data.getStrategyArr().get(i);
                adInfoBean = new AdInfo(requestId, adInfo.getChannelIdentifier(), adInfo.getChannelIdentifier(), "", adInfo.getSecretKey(), adInfo.getThirdAppId(), adInfo.getThirdAdsId(), orderId, 5000L, adInfo.getAppId(), adInfo.getAdsId(), adInfo.getThirdUnitId());
                adInfoBean.setParallelCount(strategyType);
                adInfoBeans.add(adInfoBean);
            }
            StrategyParam strategyParam = new StrategyParam();
            strategyParam.setRequestId(requestId);
            strategyParam.setStrategyWay(data.getStrategyIdentifier());
            strategyParam.setStrategyExecNum(data.getParallelNumber());
            strategyParam.setParallelPushNum(data.getIsPersonalized());

            // "fullScreenVideoAd" is one of the type strings accepted by AdTypeValidator.
            AdManager.getInstance().setStrategy(strategyParam).configure(activity, container, adInfoBeans, "fullScreenVideoAd",
                    callback).load();
        } else {
            if (callback != null) {
                callback.onError(requestId, 110, "strategy data empty");
            }
        }
    }

    public void release() {

    }
}

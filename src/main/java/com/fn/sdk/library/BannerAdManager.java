/*
 * Runs a banner ad request in two stages. init stores the activity, container, placement id and
 * listener, then calls requestAd, which asks BannerReporter for a strategy using a
 * BannerResponseHandler bound to this manager. handleResponse turns each strategy entry into an
 * AdInfo and hands the list, with a StrategyParam, to AdManager to configure and load. The many
 * static methods only expose fields or forward to the inherited sendMessage, giving helper classes
 * reach into this manager. getInstance keeps one shared instance.
 */
package com.fn.sdk.library;

import android.app.Activity;
import android.os.Handler;
import android.view.ViewGroup;

import com.fn.sdk.api.banner.FnBannerAdListener;
import com.fn.sdk.httpapi.databean.banner.BannerRequestResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * internal class to load
 */
public class BannerAdManager extends AdBase<FnBannerAdListener> {
    public FnBannerAdListener listener;
    public Activity activity;
    public ViewGroup container;
    public String placementId;
    public String orderId = "";
    /**
     * Handler(Callback) binds to the looper of the thread that builds this manager, so
     * construction must happen on a thread that has a looper. Messages go to a MessageCallback
     * bound to this manager.
     */
    public Handler handler = new Handler(new MessageCallback(this));

    public static BannerAdManager instance;
    /**
     * Adapter bound to this manager, exposed to helpers through getBridge.
     */
    public final AdActionCallback bridge = new AdLoadCallbackAdapter(this);

    public static AdActionCallback getBridge(BannerAdManager owner) {
        return owner.bridge;
    }

    /**
     * sendMessage, postMessage, dispatchMessage, deliverMessage, forwardMessage, relayMessage and
     * notifyMessage all forward unchanged to the inherited sendMessage.
     */
    public static void sendMessage(BannerAdManager owner, Handler handler, int what, Object obj) {
        owner.sendMessage(handler, what, obj);
    }

    public static void processResponse(BannerAdManager owner, String requestId, BannerRequestResponse responseObj, String orderId, Activity activity, ViewGroup container, AdActionCallback callback) {
        owner.handleResponse(requestId, responseObj, orderId, activity, container, callback);
    }

    public static Activity getActivity(BannerAdManager owner) {
        return owner.activity;
    }

    public static void postMessage(BannerAdManager owner, Handler handler, int what, Object obj) {
        owner.sendMessage(handler, what, obj);
    }

    /**
     * Created on the first call and returned unchanged after that.
     */
    public static BannerAdManager getInstance() {
        if (null == instance) {
            instance = new BannerAdManager();
        }
        return instance;
    }

    public static String getPlacementId(BannerAdManager owner) {
        return owner.placementId;
    }

    public static void dispatchMessage(BannerAdManager owner, Handler handler, int what, Object obj) {
        owner.sendMessage(handler, what, obj);
    }

    public static ViewGroup getContainer(BannerAdManager owner) {
        return owner.container;
    }

    public static void deliverMessage(BannerAdManager owner, Handler handler, int what, Object obj) {
        owner.sendMessage(handler, what, obj);
    }

    public static FnBannerAdListener getListener(BannerAdManager owner) {
        return owner.listener;
    }

    public static void forwardMessage(BannerAdManager owner, Handler handler, int what, Object obj) {
        owner.sendMessage(handler, what, obj);
    }

    public static String getOrderId(BannerAdManager owner) {
        return owner.orderId;
    }

    public static void relayMessage(BannerAdManager owner, Handler handler, int what, Object obj) {
        owner.sendMessage(handler, what, obj);
    }

    public static void notifyMessage(BannerAdManager owner, Handler handler, int what, Object obj) {
        owner.sendMessage(handler, what, obj);
    }

    //普通init
    public void init(Activity activity, ViewGroup container, String placementId, FnBannerAdListener listener) {
        // These fields must be stored before requestAd runs, because the request reads activity
        // and placementId.
        this.activity = activity;
        this.container = container;
        this.placementId = placementId;
        this.listener = listener;
        //请求广告
        requestAd();

    }

    //请求广告
    public final void requestAd() {
        BannerReporter.requestBanner(activity, placementId, new BannerResponseHandler(this));
    }

    //处理response
    public final void handleResponse(String requestId, BannerRequestResponse responseObj, final String orderId, Activity activity, ViewGroup container, AdActionCallback callback) {
        // A null response stops here with error 107 on the callback. If callback is also null,
        // nothing is reported.
        if (null == responseObj) {
            if (null != callback) {
                String tip = "获取广告失败,请稍后重新获取【" + requestId + "】";
                callback.onError(requestId, 107, "ad load error");
            }
            return;
        }
        // Stored before the beans are built, because every AdInfo carries this order id.
        this.orderId = responseObj.getOrderId();
        // One AdInfo per strategy entry, in list order. The channel identifier fills both the
        // second and third arguments, the fourth is empty, and every bean gets the same order id
        // and 5000L.
        List<AdInfo> adParams = new ArrayList<>();
        // A null strategy list and an empty one both take the else branch and report 110.
        if (null != responseObj.getStrategyArr() && responseObj.getStrategyArr().size() > 0) {
            int size = responseObj.getStrategyArr().size();
            for (int i = 0; i < size; i++) {
                BannerRequestResponse.StrategyArrDTO adsBean = responseObj.getStrategyArr().get(i);
                adParams.add(new AdInfo(requestId, adsBean.getChannelIdentifier(), adsBean.getChannelIdentifier(), "", adsBean.getSecretKey(), adsBean.getThirdAppId(), adsBean.getThirdAdsId(), this.orderId, 5000L, adsBean.getAppId(), adsBean.getAdsId(), adsBean.getThirdUnitId()));
            }

            // Copies the request id and three response fields into the StrategyParam that
            // AdManager receives, using the setter pairing shown below.
            StrategyParam strategyParam = new StrategyParam();
            strategyParam.setRequestId(requestId);
            strategyParam.setStrategyWay(responseObj.getStrategyIdentifier());
            strategyParam.setStrategyExecNum(responseObj.getParallelNumber());
            strategyParam.setParallelPushNum(responseObj.getIsPersonalized());
            // AdManager's shared instance gets the strategy first, then is configured with the
            // beans under the type string "bannerAd", and only then loads.
            AdManager.getInstance().setStrategy(strategyParam).configure(activity, container, adParams, "bannerAd", callback).load();
        } else {
            if (null != callback) {
                callback.onError(requestId, 110, "strategy data empty");
            }
        }
    }
}

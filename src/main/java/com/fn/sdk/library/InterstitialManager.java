/*
 * Loads interstitial ads through a process-wide singleton. load stores the activity, container,
 * placement id and listener, then requests a strategy. The response comes back through
 * InterstitialResponseListener into handleResponse, which turns each strategy entry into an AdInfo
 * and hands the list to AdManager. Ad events go to InterstitialAdEventListener, which posts codes
 * to handler, and ListenerMessageCallback delivers them to listener. The static accessors and post
 * helpers expose the instance's fields and sendMessage to other classes.
 */
package com.fn.sdk.library;

import android.app.Activity;
import android.os.Handler;
import android.view.ViewGroup;

import com.fn.sdk.api.interstitial.FnInterstitialAdListener;
import com.fn.sdk.httpapi.databean.interstitial.InterstitialRequestResponse;

import java.util.ArrayList;
import java.util.List;

public class InterstitialManager extends AdBase<FnInterstitialAdListener> {

    public Activity activity;
    public ViewGroup container;
    public FnInterstitialAdListener listener;
    public String placementId;
    public String orderId = "";

    /**
     * Created on the first getInstance call. Later load calls overwrite the stored fields, so only
     * the most recent listener receives events.
     */
    public static InterstitialManager instance;

    /**
     * A Handler built from just a callback binds to the Looper of the thread that creates the
     * instance, and that thread must have a Looper.
     */
    public final Handler handler = new Handler(new ListenerMessageCallback(this));
    public final AdEventCallback callback = new InterstitialAdEventListener(InterstitialManager.this);

    public static AdEventCallback getCallback(InterstitialManager ad) {
        return ad.callback;
    }

    /**
     * Every post helper below forwards to sendMessage in the same way; the helper's name does not
     * change the message.
     */
    public static void postEvent(InterstitialManager ad, Handler handler, int what, Object obj) {
        ad.sendMessage(handler, what, obj);
    }

    public static void onResponse(InterstitialManager ad, String requestId, InterstitialRequestResponse data, String msg, Activity activity, ViewGroup container, AdEventCallback callback) {
        ad.handleResponse(requestId, data, msg, activity, container, callback);
    }

    public static Activity getActivity(InterstitialManager ad) {
        return ad.activity;
    }

    public static void postResult(InterstitialManager ad, Handler handler, int what, Object obj) {
        ad.sendMessage(handler, what, obj);
    }

    public static String getOrderId(InterstitialManager ad) {
        return ad.orderId;
    }

    public static void postStatus(InterstitialManager ad, Handler handler, int what, Object obj) {
        ad.sendMessage(handler, what, obj);
    }

    public static String getPlacementId(InterstitialManager ad) {
        return ad.placementId;
    }

    public static void postFailure(InterstitialManager ad, Handler handler, int what, Object obj) {
        ad.sendMessage(handler, what, obj);
    }

    public static ViewGroup getContainer(InterstitialManager ad) {
        return ad.container;
    }

    public static void postReady(InterstitialManager ad, Handler handler, int what, Object obj) {
        ad.sendMessage(handler, what, obj);
    }

    public static FnInterstitialAdListener getListener(InterstitialManager ad) {
        return ad.listener;
    }

    public static void postCancel(InterstitialManager ad, Handler handler, int what, Object obj) {
        ad.sendMessage(handler, what, obj);
    }

    public static void postUpdate(InterstitialManager ad, Handler handler, int what, Object obj) {
        ad.sendMessage(handler, what, obj);
    }

    public static void postNotice(InterstitialManager ad, Handler handler, int what, Object obj) {
        ad.sendMessage(handler, what, obj);
    }

    public static InterstitialManager getInstance() {
        if (instance == null) {
            instance = new InterstitialManager();
        }
        return instance;
    }

    /**
     * 加载插屏广告
     */
    public void load(Activity activity, ViewGroup container, String unitId, FnInterstitialAdListener listener) {

        this.activity = activity;
        this.container = container;
        this.placementId = unitId;
        this.listener = listener;

        loadAd();
    }

    public final void loadAd() {
        // The result arrives later, in handleResponse, through the listener built with this
        // instance.
        InterstitialReporter.requestInterstitial(activity, placementId, new InterstitialResponseListener(this));
    }

    public final void handleResponse(String requestId, InterstitialRequestResponse data, String msg, Activity activity, ViewGroup container, AdEventCallback callback) {
        // A null response is reported as code 107 and leaves orderId at its previous value.
        if (data == null) {
            if (callback != null) {
                callback.onError(requestId, 107, "ad load error");
            }
            return;
        }
        // Stored before the loop, so every AdInfo and any later error report made through
        // getOrderId share this response's order id.
        orderId = data.getOrderId();
        List<AdInfo> adList = new ArrayList<>();
        if (data.getStrategyArr() != null && data.getStrategyArr().size() > 0) {
            int arrLength = data.getStrategyArr().size();
            for (int i = 0; i < arrLength; i++) {
                InterstitialRequestResponse.StrategyArrDTO tempData = data.getStrategyArr().get(i);
                // Each entry gets a 5000 timeout, and channelIdentifier fills both channelNumber
                // and channelName.
                AdInfo adBean = new AdInfo(requestId, tempData.getChannelIdentifier(), tempData.getChannelIdentifier(), "", tempData.getSecretKey(), tempData.getThirdAppId(), tempData.getThirdAdsId(), orderId, 5000, tempData.getAppId(), tempData.getAdsId(), tempData.getThirdUnitId());
                adList.add(adBean);
            }

            //填充策略相关参数
            StrategyParam param = new StrategyParam();
            param.setRequestId(requestId);
            param.setStrategyWay(data.getStrategyIdentifier());
            param.setStrategyExecNum(data.getParallelNumber());
            param.setParallelPushNum(data.getIsPersonalized());

            // The slot type string and the shared callback go to AdManager, which runs the loads
            // according to the strategy parameters.
            AdManager.getInstance().setStrategy(param).configure(activity, container, adList, "interstitialAd", callback).load();
        } else {
            if (callback != null) {
                // A null or empty strategy list is reported as code 110, after orderId has already
                // been updated.
                callback.onError(requestId, 110, "strategy data empty");
            }
        }
    }

}

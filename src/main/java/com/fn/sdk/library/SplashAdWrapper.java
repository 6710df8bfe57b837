/*
 * Runs one splash-ad request. loadSplashAd stores the activity, container, slot id and listener,
 * then asks SplashReporter for a strategy response. requestStrategies turns that response into one
 * AdInfo per channel strategy and passes them, with a StrategyParam, to AdManager to load into the
 * container. Loader events return through SplashEventAdapter, which posts them to timeoutHandler.
 * The static helpers give other classes in the package access to the fields and to sendMessage.
 */
package com.fn.sdk.library;

import android.app.Activity;
import android.os.Handler;
import android.view.ViewGroup;

import com.fn.sdk.api.splash.FnSplashAdListener;
import com.fn.sdk.httpapi.databean.splash.SplashRequestResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * SplashAdWrapper — splash-screen ad loader.
 */
public class SplashAdWrapper extends AdBase<FnSplashAdListener> {

    /**
     * Set from each strategy response. SplashEventAdapter reads it and dispatches error events
     * only when it is non-empty.
     */
    public String orderId = "";

    /**
     * Shared instance created on the first getInstance call; its fields hold the arguments of the
     * most recent loadSplashAd call.
     */
    public static SplashAdWrapper instance;

    public Activity activity;
    public ViewGroup container;
    public String adSlotId;
    public FnSplashAdListener listener;

    public final Handler timeoutHandler;
    public final SplashEventListener eventCallback;

    public SplashAdWrapper() {
        super();
        this.orderId = "";
        // Messages posted to this handler are handled by an AdHandlerCallback bound to this
        // wrapper. This Handler constructor uses the current thread's Looper, so the wrapper has
        // to be built on a thread that has one.
        this.timeoutHandler = new Handler(new AdHandlerCallback(this));
        this.eventCallback = new SplashEventAdapter(this);
    }

    public static SplashEventListener getEventCallback(SplashAdWrapper wrapper) {
        return wrapper.eventCallback;
    }

    /**
     * Every static send helper passes its arguments unchanged to sendMessage; messages differ only
     * by the what code passed in, not by which helper sends them.
     */
    public static void sendTimeoutMessage(SplashAdWrapper wrapper, Handler handler, int what, Object obj) {
        wrapper.sendMessage(handler, what, obj);
    }

    public static void callRequestStrategies(SplashAdWrapper wrapper, String thirdUnitId2, SplashRequestResponse respBean,
                                             String adTag, Activity activity, ViewGroup container2,
                                             SplashEventListener callback) {
        wrapper.requestStrategies(thirdUnitId2, respBean, adTag, activity, container2, callback);
    }

    public static Activity getActivity(SplashAdWrapper wrapper) {
        return wrapper.activity;
    }

    public static void sendErrorMessage(SplashAdWrapper wrapper, Handler handler, int what, Object obj) {
        wrapper.sendMessage(handler, what, obj);
    }

    public static SplashAdWrapper getInstance() {
        if (instance == null) {
            instance = new SplashAdWrapper();
        }
        return instance;
    }

    public static String getAdSlotId(SplashAdWrapper wrapper) {
        return wrapper.adSlotId;
    }

    public static void sendSuccessMessage(SplashAdWrapper wrapper, Handler handler, int what, Object obj) {
        wrapper.sendMessage(handler, what, obj);
    }

    public static ViewGroup getContainer(SplashAdWrapper wrapper) {
        return wrapper.container;
    }

    public static void sendDownloadMessage(SplashAdWrapper wrapper, Handler handler, int what, Object obj) {
        wrapper.sendMessage(handler, what, obj);
    }

    public static FnSplashAdListener getListener(SplashAdWrapper wrapper) {
        return wrapper.listener;
    }

    public static void sendShowMessage(SplashAdWrapper wrapper, Handler handler, int what, Object obj) {
        wrapper.sendMessage(handler, what, obj);
    }

    public static String getOrderId(SplashAdWrapper wrapper) {
        return wrapper.orderId;
    }

    public static void sendClickMessage(SplashAdWrapper wrapper, Handler handler, int what, Object obj) {
        wrapper.sendMessage(handler, what, obj);
    }

    public static void sendCloseMessage(SplashAdWrapper wrapper, Handler handler, int what, Object obj) {
        wrapper.sendMessage(handler, what, obj);
    }

    /**
     * The fields are set before requestAd runs, because requestAd reads activity and adSlotId from
     * them.
     */
    public void loadSplashAd(Activity activity, ViewGroup container, String adSlotId, FnSplashAdListener listener) {
        this.activity = activity;
        this.container = container;
        this.adSlotId = adSlotId;
        this.listener = listener;
        this.requestAd();
    }

    public final void requestStrategies(String thirdUnitId2, SplashRequestResponse respBean, String adTag,
                                        Activity activity, ViewGroup container2, SplashEventListener callback) {
        // A null response is reported as 107 and leaves orderId unchanged.
        if (respBean == null) {
            if (callback != null) {
                callback.onError(thirdUnitId2, 107, "ad load error");
            }
            return;
        }

        // orderId is stored before the list is checked, so an empty list still leaves the new
        // order id in place for error reporting.
        orderId = respBean.getOrderId();
        List<AdInfo> adBeanList = new ArrayList<>();
        if (respBean.getStrategyArr() != null && respBean.getStrategyArr().size() > 0) {
            int size = respBean.getStrategyArr().size();
            for (int i = 0; i < size; i++) {
                // Entries keep their response order. Each one passes its channel identifier twice,
                // an empty string and a fixed 5000L to AdInfo.
                SplashRequestResponse.StrategyArrDTO channelBean =
                        respBean.getStrategyArr().get(i);
                // Each strategy entry becomes one AdInfo that carries the request's unit id and
                // the order id.
                adBeanList.add(new AdInfo(thirdUnitId2, channelBean.getChannelIdentifier(),
                        channelBean.getChannelIdentifier(), "", channelBean.getSecretKey(),
                        channelBean.getThirdAppId(), channelBean.getThirdAdsId(), orderId,
                        5000L,
                        channelBean.getAppId(), channelBean.getAdsId(), channelBean.getThirdUnitId()));
            }

            // The StrategyParam carries the request's unit id, the strategy identifier and the
            // parallel number. AdManager's shared instance is configured with it, the AdInfo list
            // and the "splashAd" type, and then loads.
            StrategyParam bean2 = new StrategyParam();
            bean2.setRequestId(thirdUnitId2);
            bean2.setStrategyWay(respBean.getStrategyIdentifier());
            bean2.setStrategyExecNum(respBean.getParallelNumber());
            bean2.setParallelPushNum(respBean.getIsPersonalized());
            AdManager.getInstance().setStrategy(bean2).configure(activity, container2, adBeanList, "splashAd", callback).load();
        } else {
            // A null or empty strategy list is reported as 110.
            if (callback != null) {
                callback.onError(thirdUnitId2, 110, "strategy data empty");
            }
        }
    }

    public final void requestAd() {
        // The response is delivered to a SplashResponseCallback bound to this wrapper.
        SplashReporter.requestSplash(activity, adSlotId, new SplashResponseCallback(this));
    }
}

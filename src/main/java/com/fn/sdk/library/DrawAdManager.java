/*
 * Singleton that drives draw ad loading. init stores the activity, container, ads id and listener,
 * then requests the encoded strategy through DrawReporter with a FeedRequestCallback. The response
 * goes into loadAdStrategies, which builds one AdInfo per strategy entry and hands the list to
 * AdManager. Channel events return through DrawCallbackAdapter, which posts status-coded messages
 * to the handler; AdMessageHandler processes them. The static accessors let these helper classes
 * read the fields, and orderId, set per response, is shared with the adapter's reporting.
 */
package com.fn.sdk.library;

import android.app.Activity;
import android.os.Handler;
import android.view.ViewGroup;

import com.fn.sdk.api.draw.FnDrawAdListener;
import com.fn.sdk.httpapi.databean.feed.FeedRequestResponse;

import java.util.ArrayList;
import java.util.List;

public class DrawAdManager extends AdBase<FnDrawAdListener> {
    public FnDrawAdListener listener;
    public static DrawAdManager instance;
    public Activity activity;
    public ViewGroup container;
    public String adsId;
    /**
     * Starts empty, and DrawCallbackAdapter only reports errors to the server once this is
     * non-empty, so errors before the first response are not reported.
     */
    public String orderId = "";
    /**
     * Passed as paramCount of the StrategyParam; defaults to 1.
     */
    public int adCount=1;


    /**
     * Lazily creates one shared instance on first call. A second init overwrites the previous
     * activity, container, ads id and listener.
     */
    public static DrawAdManager getInstance() {
        if (instance == null) {
            instance = new DrawAdManager();
        }
        return instance;
    }



    /**
     * Read only when loadAdStrategies runs, which happens after the response to the request that
     * init sends, so set it before init to be sure it applies.
     */
    public DrawAdManager setAdCount(int adCount) {
        this.adCount = adCount;
        return this;
    }

    public void init(Activity activity, ViewGroup container, String adsId, FnDrawAdListener listener) {
        this.activity = activity;
        this.container = container;
        this.adsId= adsId;
        this.listener = listener;
        // Fields are stored first because the callback reads them through the static accessors.
        requestAd();

    }

    /**
     * Handler(Callback) binds to the looper of the thread that creates the singleton, so that
     * thread must have a looper or construction throws.
     */
    public Handler handler = new Handler(new AdMessageHandler(this));

    /**
     * Turns channel events into reports and status-coded handler messages for this manager.
     */
    public final DrawAdListener callback = new DrawCallbackAdapter(this);

    public final void loadAdStrategies(String adsId, FeedRequestResponse mFeedRequestResponse, String adTitle, Activity ad, ViewGroup container, DrawAdListener drawAdListener) {
        // A null response reports 107 and leaves orderId unchanged.
        if (mFeedRequestResponse == null) {
            if (drawAdListener != null) {
                drawAdListener.onError(adsId, 107, "ad load error");
            }
            return;
        }
        // Set before the strategy check, so the 110 path already sees this response's order id
        // through getOrderId.
        this.orderId = mFeedRequestResponse.getOrderId();
        List<AdInfo> adBeans = new ArrayList<>();
        // This needs a non-null strategy list with at least one entry. Otherwise 110 is
        // reported and nothing loads.
        if (mFeedRequestResponse.getStrategyArr() != null && mFeedRequestResponse.getStrategyArr().size() > 0) {
            int length = mFeedRequestResponse.getStrategyArr().size();
            for (int i = 0; i < length; i++) {
                FeedRequestResponse.StrategyArrDTO strategyArrDTO = mFeedRequestResponse.getStrategyArr().get(i);
                String channelIdentifier = strategyArrDTO.getChannelIdentifier();
                // One AdInfo per entry, in response order. All beans share this order id and the
                // value 5000.
                AdInfo adInfo = new AdInfo(adsId, channelIdentifier, channelIdentifier, "", strategyArrDTO.getSecretKey(), strategyArrDTO.getThirdAppId(), strategyArrDTO.getThirdAdsId(),orderId,5000,strategyArrDTO.getAppId(), strategyArrDTO.getAdsId(),strategyArrDTO.getThirdUnitId());
                adBeans.add(adInfo);
            }
            // The request id is the ads id, and paramCount comes from adCount; setParallelPushNum
            // is given the response's isPersonalized value.
            StrategyParam strategyParam = new StrategyParam();
            strategyParam.setRequestId(adsId);
            strategyParam.setStrategyWay(mFeedRequestResponse.getStrategyIdentifier());
            strategyParam.setStrategyExecNum(mFeedRequestResponse.getParallelNumber());
            strategyParam.setParamCount(adCount);
            strategyParam.setParallelPushNum(mFeedRequestResponse.getIsPersonalized());
            // The beans are handed to the shared AdManager under the label drawAd and loading
            // starts at once.
            AdManager.getInstance().setStrategy(strategyParam).configure(ad, container, adBeans, "drawAd", drawAdListener).load();
        } else {
            if (drawAdListener != null) {
                drawAdListener.onError(adsId, 110, "strategy data empty");
            }
        }
    }

    public final void requestAd() {
        DrawReporter.requestEncode(activity, adsId, new FeedRequestCallback(this));
    }

    /**
     * Every post helper below forwards to sendMessage the same way, so only the status argument
     * tells messages apart; for example, onVideoError uses postLoadedMessage with status 7.
     */
    public static void postLoadedMessage(DrawAdManager host,Handler mHandler, int status, Object object) {
        host.sendMessage(mHandler, status, object);
    }

    public static void postErrorMessage(DrawAdManager host,Handler mHandler, int status, Object object) {
        host.sendMessage(mHandler, status, object);
    }

    public static void postChannelErrorMessage(DrawAdManager host,Handler mHandler, int status, Object object) {
        host.sendMessage(mHandler, status, object);
    }

    public static void postListMessage(DrawAdManager host,Handler mHandler, int status, Object object) {
        host.sendMessage(mHandler, status, object);
    }

    public static void postExposeMessage(DrawAdManager host,Handler mHandler, int status, Object object) {
        host.sendMessage(mHandler, status, object);
    }

    public static void postClickMessage(DrawAdManager host,Handler mHandler, int status, Object object) {
        host.sendMessage(mHandler, status, object);
    }

    public static void postPlayStartMessage(DrawAdManager host,Handler mHandler, int status, Object object) {
        host.sendMessage(mHandler, status, object);
    }

    public static void postPlayEndMessage(DrawAdManager host,Handler mHandler, int status, Object object) {
        host.sendMessage(mHandler, status, object);
    }

    public static void postPlayErrorMessage(DrawAdManager host,Handler mHandler, int status, Object object) {
        host.sendMessage(mHandler, status, object);
    }

    public static void postDismissMessage(DrawAdManager host,Handler mHandler, int status, Object object) {
        host.sendMessage(mHandler, status, object);
    }

    public static Activity getActivity(DrawAdManager host) {
        return host.activity;
    }

    public static String getOrderId(DrawAdManager host) {
        return host.orderId;
    }

    public static void loadAdStrategies(DrawAdManager host,String adsId, FeedRequestResponse mFeedRequestResponse, String adTitle, Activity ad, ViewGroup container, DrawAdListener drawAdListener) {
        host.loadAdStrategies(adsId, mFeedRequestResponse, adTitle, ad, container, drawAdListener);
    }

    public static String getAdsId(DrawAdManager host) {
        return host.adsId;
    }

    public static FnDrawAdListener getListener(DrawAdManager host) {
        return host.listener;
    }

    public static ViewGroup getContainer(DrawAdManager host) {
        return host.container;
    }
}

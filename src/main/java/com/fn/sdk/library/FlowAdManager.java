/*
 * Holds the state of one feed ad request on a shared instance. Every init overwrites the activity,
 * container, slot and listener of the previous request. requestAd asks FlowReporter for the slot's
 * feed strategy and answers through a FeedResponseListener bound to this manager. loadStrategy
 * then turns that response into AdInfo entries and a StrategyParam and hands both to the AdManager
 * singleton. setPriority and setAdCount take effect at the next loadStrategy. Every post* helper
 * forwards to sendMessage on the handler it is given.
 */
package com.fn.sdk.library;

import android.app.Activity;
import android.os.Handler;
import android.view.ViewGroup;

import com.fn.sdk.api.flow.FnFlowAdListener;
import com.fn.sdk.httpapi.databean.feed.FeedRequestResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared feed ad manager. init stores the activity, container, slot and listener, then requests
 * the strategy for the slot. Each channel in the strategy becomes an AdInfo that AdManager loads.
 */
public class FlowAdManager extends AdBase<FnFlowAdListener> {
   /**
    * Created on the first getInstance call and reused by every later call.
    */
   public static FlowAdManager instance;
   
   public String orderId = "";
   public Activity activity;
   public int adCount = 1;
   public int priority = 0;
   public String slotId;
   public ViewGroup container;
   public FnFlowAdListener listener;
   
   /**
    * The Handler(Callback) constructor binds to the Looper of the thread that creates this
    * manager, which is the thread of the first getInstance call. That thread therefore needs a
    * Looper.
    */
   public Handler handler = new Handler(new FlowAdEventHandler(this));

   public final AdFlowCallback loadCallback = new AdFlowCallbackImpl(this);
   
   public static FlowAdManager getInstance() {
      if (instance == null) {
         instance = new FlowAdManager();
      }
      return instance;
   }

   public final void requestAd() {
      FlowReporter.requestFeed(this.activity, this.slotId, new FeedResponseListener(this));
   }
   
   /**
    * The fields are assigned before requestAd, so they are already in place when the strategy
    * request starts.
    */
   public void init(Activity activity, ViewGroup container, String slotId, FnFlowAdListener listener) {
      this.activity = activity;
      this.container = container;
      this.slotId = slotId;
      this.listener = listener;
      requestAd();
   }

   public final void loadStrategy(String slotId, FeedRequestResponse strategyResponse, String channelName,
                                Activity activity, ViewGroup container, AdFlowCallback notify) {
      // A null response is reported to notify as 107, and orderId and AdManager are left
      // untouched.
      if (strategyResponse == null) {
         if (notify != null) {
            notify.onError(slotId, 107, "ad load error");
         }
         return;
      }
      // orderId is stored before the loop so that every AdInfo built below carries this response's
      // order id.
      orderId = strategyResponse.getOrderId();
      List<AdInfo> adParams = new ArrayList<>();
      if (strategyResponse.getStrategyArr() != null && strategyResponse.getStrategyArr().size() > 0) {
         // Each strategy entry becomes one AdInfo, and the entry order is kept in the list.
         for (int i = 0, count = strategyResponse.getStrategyArr().size(); i < count; i++) {
            FeedRequestResponse.StrategyArrDTO strategyArrDTO =
                  strategyResponse.getStrategyArr().get(i);
            AdInfo params = new AdInfo(
                  slotId,
                  strategyArrDTO.getChannelIdentifier(),
                  strategyArrDTO.getChannelIdentifier(),
                  "",
                  strategyArrDTO.getSecretKey(),
                  strategyArrDTO.getThirdAppId(),
                  strategyArrDTO.getThirdAdsId(),
                  orderId,
                  5000L,
                  strategyArrDTO.getAppId(),
                  strategyArrDTO.getAdsId(),
                  strategyArrDTO.getThirdUnitId()
            );
            adParams.add(params);
         }
         // Maps the request: slotId becomes the request id, adCount the param count and priority
         // the serial push number, while the response's isPersonalized value is passed as the
         // parallel push number.
         StrategyParam strategyParam = new StrategyParam();
         strategyParam.setRequestId(slotId);
         strategyParam.setStrategyWay(strategyResponse.getStrategyIdentifier());
         strategyParam.setStrategyExecNum(strategyResponse.getParallelNumber());
         strategyParam.setParamCount(adCount);
         strategyParam.setSerialPushNum(priority);
         strategyParam.setParallelPushNum(strategyResponse.getIsPersonalized());
         // The order of the chain matters: the strategy is set, then the activity, container,
         // entries and the "fLowAd" label are configured, and only then does load run.
         AdManager.getInstance()
               .setStrategy(strategyParam)
               .configure(activity, container, adParams, "fLowAd", notify)
               .load();
      } else if (notify != null) {
         // A missing or empty strategy list is reported as 110, and only when notify is non-null.
         notify.onError(slotId, 110, "strategy data empty");
      }
   }
   
   public FlowAdManager setPriority(int priority) {
      this.priority = priority;
      return this;
   }
   
   public FlowAdManager setAdCount(int adCount) {
      this.adCount = adCount;
      return this;
   }
   
   /**
    * postEvent, postFailure, postStatus, postReady, postCancel and postResult all have the same
    * body.
    */
   public static void postEvent(FlowAdManager manager, Handler handler, int value, Object extra) {
      manager.sendMessage(handler, value, extra);
   }
   
   public static void postFailure(FlowAdManager manager, Handler handler, int value, Object extra) {
      manager.sendMessage(handler, value, extra);
   }
   
   public static void postStatus(FlowAdManager manager, Handler handler, int value, Object extra) {
      manager.sendMessage(handler, value, extra);
   }
   
   public static void postReady(FlowAdManager manager, Handler handler, int value, Object extra) {
      manager.sendMessage(handler, value, extra);
   }
   
   public static void postCancel(FlowAdManager manager, Handler handler, int value, Object extra) {
      manager.sendMessage(handler, value, extra);
   }
   
   public static void postResult(FlowAdManager manager, Handler handler, int value, Object extra) {
      manager.sendMessage(handler, value, extra);
   }
   
   public static Activity getActivity(FlowAdManager manager) {
      return manager.activity;
   }
   
   public static FnFlowAdListener getListener(FlowAdManager manager) {
      return manager.listener;
   }
   
   public static ViewGroup getContainer(FlowAdManager manager) {
      return manager.container;
   }
   
   public static String getSlotId(FlowAdManager manager) {
      return manager.slotId;
   }
   
   public static String getOrderId(FlowAdManager manager) {
      return manager.orderId;
   }
   
   /**
    * A static bridge to loadStrategy, letting the response listener hand over a strategy it has
    * received.
    */
   public static void loadStrategyAds(FlowAdManager manager, String slotId, FeedRequestResponse response, String channelName,
                               Activity activity, ViewGroup container, AdFlowCallback notify) {
      manager.loadStrategy(slotId, response, channelName, activity, container, notify);
   }
}

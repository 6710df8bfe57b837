/*
 * Drives reward-video loading. load stores the activity, container, position id and listener, then
 * calls requestAd, which sends the request through RewardReporter with a RewardCallback.
 * handleResponse turns each strategy entry into an AdInfo that shares the response's orderId,
 * applies the preload policy and the user id and extra info, and passes the list with a
 * StrategyParam to AdManager to load. A missing response or an empty strategy list goes to the
 * given listener as error 107 or 110. getInstance offers one shared instance.
 */
package com.fn.sdk.library;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.fn.sdk.api.reward.FnRewardAdListener;
import com.fn.sdk.httpapi.databean.reward.RewardRequestResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 激励视频广告
 */
public class RewardAdManager extends AdBase<FnRewardAdListener> {
	/**
	 * Shared instance, created on the first getInstance call.
	 */
	public static RewardAdManager instance;
	public FlagHolder policy;
	public ViewGroup container;
	public AdManager loader;
	/**
	 * Built with the constructing thread's Looper, so the manager must be created on a thread that
	 * has one.
	 */
	public final Handler handler = new Handler(new RewardAdEventHandler(this));
	public String posId;
	public Activity activity;
	public FnRewardAdListener adListener;

	public final AdEventListener loadCallback = new LoaderEventAdapter(this);
	public String orderId;

	public RewardAdManager() {
		loader = new AdManager<>();
	}

	public static RewardAdManager getInstance() {
		if (instance == null) {
			instance = new RewardAdManager();
		}
		return instance;
	}

	public RewardAdManager setPolicy(FlagHolder policy) {
		this.policy = policy;
		return this;
	}

	/**
	 * Each call overwrites the fields from any earlier call before sending a new request.
	 */
	public void load(Activity context, ViewGroup container, String posId,
					 FnRewardAdListener listener) {
		this.activity = context;
		this.container = container;
		this.posId = posId;
		this.adListener = listener;
		requestAd();

	}

	/**
	 * 处理api返回数据
	 *
	 * @param result    api返回数据
	 * @param activity  activity
	 * @param container 容器
	 * @param listener  加载监听
	 */
	public final void handleResponse(String pageTag, RewardRequestResponse result, String channelTag, Activity activity,
								ViewGroup container, AdEventListener listener) {
		if (result != null) {
			// orderId is kept on the manager and copied into every AdInfo built below.
			orderId = result.getOrderId();

			List<AdInfo> adBeans = new ArrayList<>();
			if (result.getStrategyArr() != null && result.getStrategyArr().size() > 0) {
				for (int i = 0, len = result.getStrategyArr().size(); i < len; i++) {
					RewardRequestResponse.StrategyArrDTO params = result.getStrategyArr().get(i);
					// The channel identifier fills both the second and third arguments, and the
					// fourth is empty.
					AdInfo bean = new AdInfo(pageTag, params.getChannelIdentifier(),
							params.getChannelIdentifier(), "",
							params.getSecretKey(),
							params.getThirdAppId(),
							params.getThirdAdsId(), orderId, 5000L,
							params.getAppId(), params.getAdsId(), params.getThirdUnitId());
					// 策略关闭时不预加载
					if (policy != null && !policy.getEnabled()) {
						// For example, with the policy disabled preload is false whatever the
						// response says; with no policy, or an enabled one, preload is on only
						// when isPreload is 1.
						bean.setCanPreload(false);
					} else {
						bean.setCanPreload(result.getIsPreload() == 1);
					}

					// User id and extra info are copied only when non-empty, so empty values leave
					// the AdInfo defaults in place.
					if (!TextUtils.isEmpty(getAdId())) {
						bean.setUserId(getAdId());
					}
					if (!TextUtils.isEmpty(getAdTag())) {
						bean.setExtraInfo(getAdTag());
					}

					adBeans.add(bean);
				}
				// The page tag also serves as the request id, and isPersonalized fills the
				// parallel push count.
				StrategyParam strategyParam = new StrategyParam();
				strategyParam.setRequestId(pageTag);
				strategyParam.setStrategyWay(result.getStrategyIdentifier());
				strategyParam.setStrategyExecNum(result.getParallelNumber());
				strategyParam.setParallelPushNum(result.getIsPersonalized());

				// setStrategy, configure and load run in that order on the one AdManager built in
				// the constructor, with ad type "rewardAd".
				this.loader.setStrategy(strategyParam).configure(activity, container, adBeans, "rewardAd", listener).load();

			} else if (listener != null) {
				// A response with no strategy entries reports 110 and a null response reports 107;
				// neither is reported when listener is null.
				listener.onError(pageTag, 110, "strategy data empty");
			}

		} else {
			if (listener != null) {
				listener.onError(pageTag, 107, "ad load error");
			}
		}
	}

	public final synchronized void requestAd() {
		RewardReporter.requestReward(activity,posId,new RewardCallback(this));
	}

	public void destroy() {
		loader.destroy();
	}

}

/*
 * Sends ad lifecycle events to the server as POST requests. Each method builds a string map,
 * encodes it with ParamEncoder and posts it through ApiUtils to a path resolved by ApiUrls.
 * reportEvent picks the success, error, click or request report from a numeric type and fills it
 * from an ErrorReport. reportBatch sends one error together with a list of channels.
 * requestVideoEncode checks SDK initialisation first and passes its listener through; the other
 * reports post with a null listener, so their replies are not handled here.
 */
package com.fn.sdk.library;

import android.content.Context;
import android.util.Log;

import com.fn.sdk.config.FnConfig;
import com.fn.sdk.httpapi.databean.banner.BannerRequestResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 事件上报
 */
public class AdEventReporter {

	/**
	 * 上报事件
	 * @param type 1:成功 2:失败 3:点击 4:请求
	 * @param ed
	 */
	public static void reportEvent(int type, int idx, ErrorReport ed) {
		// Any type outside 1 to 4 sends nothing. ed must not be null, since every branch reads
		// from it, and only type 1 uses idx.
		switch (type) {
		case 1:
			reportSuccess(ed.getAdInfo(), idx);
			break;
		case 2:
			reportError(ed.getOrderId(), ed.getCode(), ed.getErrInfo());
			break;
		case 3:
			reportClick(ed.getAdInfo());
			break;
		case 4:
			reportRequest(ed.getAdInfo());
		}
	}
	
	/**
	 * 上报批量错误码
	 * @param type
	 * @param ed
	 * @param adList
	 */
	public static void reportBatch(int type, ErrorReport ed, List<AdInfo> adList) {
		// Forwards the ErrorReport fields, plus its ads id, to reportErrorWithChannels, which
		// posts them to the error endpoint.
		reportErrorWithChannels(ed.getOrderId(), ed.getCode(), ed.getErrInfo(), ed.getAdsId(), adList);
	}
	
	/**
	 * 视频加密
	 */
	public static void requestVideoEncode(Context context, String adsId, AdResultListener<BannerRequestResponse> dateFlowListen) {

		// Without a config that reports initialisation, nothing is posted; instead the listener,
		// if there is one, gets onError with tag "-1" and code 102.
		if (FnConfig.config() == null || !FnConfig.config().getIsInitializeSkd()) {
			Log.e("init error", "sdk 未正常初始化");
			if(dateFlowListen != null){
				dateFlowListen.onError("-1", 102, "sdk 未正常初始化");
			}
			return;
		}

		// This is the only report in this class whose reply reaches a caller, through
		// dateFlowListen handed to ApiUtils.
		String appId = FnConfig.config().getAppId();
		/** 进行Post请求 */
		String path = ApiUrls.getApiUrl("/video/encode");
		/** 封装请求数据 */
		Map<String, String> params = new HashMap<String, String>();
		
		params.put("app_id", appId);
		params.put("ads_id", adsId);

		/** Post 请求数据 */
		ApiUtils.postRequest(path, ParamEncoder.encode(params), dateFlowListen);

	}
	
	/**
	 * 
	 * 视频点击上报
	 * @param adData
	 */
	public static void reportClick(AdInfo adData) {
		/** 点击上报 */
		String path = ApiUrls.getApiUrl("/video/click");
		/** 封装请求数据 */
		Map<String, String> params = null;
		// A null AdInfo still sends a request, with an empty parameter map.
		if (adData == null) {
			params = new HashMap<String, String>();
		} else {
			// The ad's own fields come from toMap; order_id is then added or overwritten with the
			// plain order id.
			params = adData.toMap();
			params.put("order_id", adData.getOrderId());
		}
		/** Post 请求数据 */
		ApiUtils.postRequest(path, ParamEncoder.encode(params), null);
	}
	
	/**
	 * 
	 * 视频成功上报
	 * @param adData
	 */
	public static void reportSuccess(AdInfo adData, int idx) {
		/** 成功上报 */
		String path = ApiUrls.getApiUrl("/video/success");
		/** 封装请求数据 */
		Map<String, String> params = null;
		if (adData == null) {
			params = new HashMap<String, String>();
		} else {
			params = adData.toMap();
			// Suffixing the index keeps success reports for different indexes apart: order id "A1"
			// with idx 2 sends order_id "A1-2".
			params.put("order_id", adData.getOrderId() + "-" +idx);
		}
		/** Post 请求数据 */
		ApiUtils.postRequest(path, ParamEncoder.encode(params), null);
	}
	
	/**
	 * 
	 * 视频错误上报
	 * @param orderId 订单id
	 * @param code 错误码
	 * @param errInfo 错误信息
	 */
	public static void reportError(String orderId, int code, String errInfo) {
		/** 错误上报 */
		String path = ApiUrls.getApiUrl("/video/error");
		/** 封装请求数据 */
		Map<String, String> params = new HashMap<String, String>();
		
		// Only the code, order id and error text are sent, with no app or ads id, unlike
		// reportErrorWithChannels.
		params.put("code", String.valueOf(code));
		params.put("order_id", orderId);
		params.put("err_info", errInfo);
		/** Post 请求数据 */
		ApiUtils.postRequest(path, ParamEncoder.encode(params), null);
	}
	
	/**
	 * 
	 * 视频错误上报2
	 * @param code 错误码
	 * @param errInfo 错误信息
	 * @param adList 渠道列表，按 渠道号=渠道版本 拼接
	 */
	public static void reportErrorWithChannels(String orderId, int code, String errInfo, String adsId, List<AdInfo> adList) {
		/** 错误上报 */
		String path = ApiUrls.getApiUrl("/video/error");
		/** 封装请求数据 */
		Map<String, String> params = new HashMap<String, String>();
		params.put("code", String.valueOf(code));
		params.put("order_id", orderId);
		params.put("err_info", errInfo);
        // FnConfig.config() is read here without the check used in requestVideoEncode, so the SDK
        // config must exist before this is called.
        params.put("app_id", FnConfig.config().getAppId());
        params.put("ads_id", adsId);
        StringBuffer sb = new StringBuffer();
        // Each ad becomes channelNumber=channelVersion, joined by commas with no trailing comma.
        // Ads 10 with version 1.0 and 20 with version 2.1 give "10=1.0,20=2.1"; a null or empty
        // list gives an empty string.
        if (adList != null && adList.size() > 0) {
        	for(int i=0; i<adList.size(); i++) {
        		AdInfo adInfo = adList.get(i);
        		sb.append(adInfo.channelNumber + "=" + adInfo.getChannelVersion());
        		
        		if (i != adList.size() - 1) {
        			sb.append(",");
        		}
        	}
        }
        // The joined list travels in channelVersion, while channelNumber and extraInfo are sent
        // empty.
        params.put("channelNumber", "");
        params.put("channelVersion", sb.toString());
        params.put("extraInfo", "");
		/** Post 请求数据 */
		ApiUtils.postRequest(path, ParamEncoder.encode(params), null);
	}
	
	/**
	 * 
	 * 视频请求上报
	 * @param adData
	 */
	public static void reportRequest(AdInfo adData) {
		/** 请求上报 */
		String path = ApiUrls.getApiUrl("/video/request");
		/** 封装请求数据 */
		Map<String, String> params = null;
		// Uses the same parameter rule as reportClick: an empty map for null, otherwise toMap plus
		// the order id without a suffix.
		if (adData == null) {
			params = new HashMap<String, String>();
		} else {
			params = adData.toMap();
			params.put("order_id", adData.getOrderId());
		}

		/** Post 请求数据 */
		ApiUtils.postRequest(path, ParamEncoder.encode(params), null);
	}
}

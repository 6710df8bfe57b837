/*
 * Exchanges interstitial ad traffic with the backend. requestInterstitial fetches the
 * configuration for a slot, and the report methods post request, success, click and error events.
 * Each call builds a string map, encodes it with ParamEncoder.encode and posts it with
 * ApiUtils.postRequest to the endpoint from ApiUrls.getApiUrl. Only the request call hands over a
 * listener for the response; the event reports post with a null listener.
 */
package com.fn.sdk.library;

import android.content.Context;
import android.util.Log;

import com.fn.sdk.config.FnConfig;
import com.fn.sdk.httpapi.databean.interstitial.InterstitialRequestResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InterstitialReporter {
    public static void reportEvent(int type, ErrorReport report) {
        // Dispatch by numeric type: 4 request, 2 error, 1 success, 3 click. Unknown types are
        // dropped without a report.
        switch (type) {
            case 4:
                reportRequest(report.getAdInfo());
                break;
            case 2:
                reportError(report.getOrderId(), report.getCode(), report.getErrInfo(), report.getAdsId());
                break;
            case 1:
                reportSuccess(report.getAdInfo());
                break;
            case 3:
                reportClick(report.getAdInfo());
                break;
        }
    }

    // Always reports an error, whatever the type.
    public static void reportEvent(int type, ErrorReport report, List<AdInfo> lastOrder) {
        reportError(report.getOrderId(), report.getCode(), report.getErrInfo(), report.getAdsId(), lastOrder);
    }

    public static void requestInterstitial(Context context, String slotId, AdResultListener<InterstitialRequestResponse> listener) {
        // Returns before posting when the config is missing or not initialized. The listener, if
        // any, then gets code 102 with "-1" as its first argument.
        if (FnConfig.config() == null || !FnConfig.config().getIsInitializeSkd()) {
            Log.e("init error", "sdk 未正常初始化");
            if (listener != null) {
                listener.onError("-1", 102, "sdk 未正常初始化");
            }
            return;
        }
        String appId = FnConfig.config().getAppId();
        String apiUrl = ApiUrls.getApiUrl("/interstitial/encode");

        Map<String, String> params = new HashMap<String, String>();
        params.put("app_id", appId);
        params.put("ads_id", slotId);

        Map<String, String> postParams = ParamEncoder.encode(params);

        // The listener is called with the result of posting the encoded app_id and ads_id.
        ApiUtils.postRequest(apiUrl, postParams, listener);
    }

    public static void reportClick(AdInfo adOrder) {
        String apiUrl = ApiUrls.getApiUrl("/interstitial/click");
        Map<String, String> params;
        // With no order, the event is posted with an empty map. With an order, its toMap output
        // plus order_id is sent.
        if (adOrder == null) {
            params = new HashMap<String, String>();
        } else {
            params = adOrder.toMap();
            params.put("order_id", adOrder.getOrderId());
        }
        Map<String, String> postParams = ParamEncoder.encode(params);
        ApiUtils.postRequest(apiUrl, postParams, null);
    }

    /**
     * 上报sdk内部错误日志
     */
    public static void reportError(String orderId, int code, String errInfo, String slotId) {
        String apiUrl = ApiUrls.getApiUrl("/interstitial/error");
        Map<String, String> params = new HashMap<String, String>();
        params.put("code", String.valueOf(code));
        params.put("order_id", orderId);
        params.put("err_info", errInfo);
        // Depends on FnConfig.config() being non-null, since its app id is read directly here.
        params.put("app_id", FnConfig.config().getAppId());
        params.put("ads_id", slotId);
        // Empty channel fields keep the keys identical to those of the overload that lists
        // channels.
        params.put("channelNumber", "");
        params.put("channelVersion", "");
        params.put("extraInfo", "");
        Map<String, String> postParams = ParamEncoder.encode(params);
        ApiUtils.postRequest(apiUrl, postParams, null);
    }

    /**
     * 上报sdk内部错误日志
     */
    public static void reportError(String orderId, int code, String errInfo, String slotId, List<AdInfo> lastOrder) {
        String apiUrl = ApiUrls.getApiUrl("/interstitial/error");
        Map<String, String> params = new HashMap<String, String>();
        params.put("code", String.valueOf(code));
        params.put("order_id", orderId);
        params.put("err_info", errInfo);
        params.put("app_id", FnConfig.config().getAppId());
        params.put("ads_id", slotId);
        // Each order adds channelNumber=channelVersion, and a comma goes between entries but not
        // after the last. One order on channel 2 with version 4.1 gives just "2=4.1". A null or
        // empty list leaves the text empty.
        StringBuffer sbChannelNo = new StringBuffer();
        if (lastOrder != null && lastOrder.size() > 0) {
            for (int i = 0; i < lastOrder.size(); i++) {
                AdInfo adBean = lastOrder.get(i);
                sbChannelNo.append(adBean.channelNumber + "=" + adBean.getChannelVersion());
                if (i != lastOrder.size() - 1) {
                    sbChannelNo.append(",");
                }
            }
        }
        // The channel list travels in channelVersion; channelNumber itself is sent empty.
        params.put("channelNumber", "");
        params.put("channelVersion", sbChannelNo.toString());
        params.put("extraInfo", "");
        Map<String, String> postParams = ParamEncoder.encode(params);
        ApiUtils.postRequest(apiUrl, postParams, null);
    }

    public static void reportSuccess(AdInfo adOrder) {
        String apiUrl = ApiUrls.getApiUrl("/interstitial/success");
        Map<String, String> params;
        if (adOrder == null) {
            params = new HashMap<String, String>();
        } else {
            params = adOrder.toMap();
            params.put("order_id", adOrder.getOrderId());
        }

        Map<String, String> postParams = ParamEncoder.encode(params);
        ApiUtils.postRequest(apiUrl, postParams, null);
    }

    public static void reportRequest(AdInfo adOrder) {
        String apiUrl = ApiUrls.getApiUrl("/interstitial/request");
        Map<String, String> params;
        if (adOrder == null) {
            params = new HashMap<String, String>();
        } else {
            params = adOrder.toMap();
            params.put("order_id", adOrder.getOrderId());
        }

        Map<String, String> postParams = ParamEncoder.encode(params);
        ApiUtils.postRequest(apiUrl, postParams, null);
    }
}

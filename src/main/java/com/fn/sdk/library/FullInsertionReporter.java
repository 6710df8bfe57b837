/*
 * Talks to the full-insertion endpoints. requestInterstitial posts the app id and position id to
 * /fullinsertion/encode and hands the response to the caller's listener. The report methods post
 * success, click, request and error events to their own paths without a listener. dispatchEvent
 * picks the report from an event number and an ErrorReport. Every body goes through
 * ParamEncoder.encode and ApiUtils.postRequest, and the error reports read the app id from
 * FnConfig.config().
 */
package com.fn.sdk.library;

import android.content.Context;
import android.util.Log;

import com.fn.sdk.config.FnConfig;
import com.fn.sdk.httpapi.databean.interstitial.InterstitialRequestResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FullInsertionReporter {

    public static void dispatchEvent(int event, ErrorReport describe) {
        // Event 1 reports success, 2 an error, 3 a click and 4 a request; any other number sends
        // nothing.
        switch (event) {
            case 1:
                reportSuccess(describe.getAdInfo());
                break;
            case 2:
                reportError(describe.getOrderId(), describe.getCode(), describe.getErrInfo(), describe.getAdsId());
                break;
            case 3:
                reportClick(describe.getAdInfo());
                break;
            case 4:
                reportRequest(describe.getAdInfo());
                break;
            default:
                break;
        }
    }

    public static void dispatchEventWithChannels(int event, ErrorReport describe, List<AdInfo> channels) {
        // Sends the error report with the channel list folded into channelVersion; unlike
        // dispatchEvent there is no switch on the event number.
        reportErrorWithChannels(describe.getOrderId(), describe.getCode(), describe.getErrInfo(), describe.getAdsId(), channels);
    }

    public static void requestInterstitial(Context activity, String posId, AdResultListener<InterstitialRequestResponse> callback) {
        // Without an initialized config nothing is posted, and the caller, if given, receives
        // onError("-1", 102, message).
        if (FnConfig.config() == null || !FnConfig.config().getIsInitializeSkd()) {
            Log.e("init error", "sdk 未正常初始化");
            if (callback != null) {
                callback.onError("-1", 102, "sdk 未正常初始化");
            }
            return;
        }
        String appId = FnConfig.config().getAppId();
        String apiUrl = ApiUrls.getApiUrl("/fullinsertion/encode");
        Map<String, String> params = new HashMap<>();
        params.put("app_id", appId);
        params.put("ads_id", posId);
        ApiUtils.postRequest(apiUrl, ParamEncoder.encode(params), callback);
    }

    public static void reportClick(AdInfo bean) {
        String apiUrl = ApiUrls.getApiUrl("/fullinsertion/click");
        Map<String, String> params;
        // A null bean posts an empty parameter map; otherwise the bean's own map is sent with
        // order_id added.
        if (bean == null) {
            params = new HashMap<>();
        } else {
            params = bean.toMap();
            params.put("order_id", bean.getOrderId());
        }
        // No listener is passed, so the caller receives no result from this report.
        ApiUtils.postRequest(apiUrl, ParamEncoder.encode(params), null);
    }

    public static void reportError(String orderId, int errCode, String errInfo, String posId) {
        String apiUrl = ApiUrls.getApiUrl("/fullinsertion/error");
        Map<String, String> params = new HashMap<>();
        params.put("code", String.valueOf(errCode));
        params.put("order_id", orderId);
        params.put("err_info", errInfo);
        params.put("app_id", FnConfig.config().getAppId());
        params.put("ads_id", posId);
        // These three keys carry empty values here; reportErrorWithChannels sends the same keys
        // but fills channelVersion.
        params.put("channelNumber", "");
        params.put("channelVersion", "");
        params.put("extraInfo", "");
        ApiUtils.postRequest(apiUrl, ParamEncoder.encode(params), null);
    }

    public static void reportErrorWithChannels(String orderId, int errCode, String errInfo, String posId, List<AdInfo> channels) {
        String apiUrl = ApiUrls.getApiUrl("/fullinsertion/error");
        Map<String, String> params = new HashMap<>();
        params.put("code", String.valueOf(errCode));
        params.put("order_id", orderId);
        params.put("err_info", errInfo);
        params.put("app_id", FnConfig.config().getAppId());
        params.put("ads_id", posId);
        params.put("channelNumber", "");
        StringBuffer temp = new StringBuffer();
        // Builds channelVersion from channelNumber=version pairs joined by commas, with no comma
        // after the last pair. For example, channels 3 at "1.2" and 5 at "2.0" give "3=1.2,5=2.0";
        // a null or empty list gives "".
        if (channels != null && channels.size() > 0) {
            for (int index = 0; index < channels.size(); ++index) {
                AdInfo adBean = channels.get(index);
                temp.append(adBean.channelNumber + "=" + adBean.getChannelVersion());
                if (index != channels.size() - 1) {
                    temp.append(",");
                }
            }
        }
        params.put("channelVersion", temp.toString());
        params.put("extraInfo", "");
        ApiUtils.postRequest(apiUrl, ParamEncoder.encode(params), null);
    }

    public static void reportSuccess(AdInfo bean) {
        String apiUrl = ApiUrls.getApiUrl("/fullinsertion/success");
        Map<String, String> params;
        if (bean == null) {
            params = new HashMap<>();
        } else {
            params = bean.toMap();
            params.put("order_id", bean.getOrderId());
        }
        ApiUtils.postRequest(apiUrl, ParamEncoder.encode(params), null);
    }

    public static void reportRequest(AdInfo bean) {
        String apiUrl = ApiUrls.getApiUrl("/fullinsertion/request");
        Map<String, String> params;
        if (bean == null) {
            params = new HashMap<>();
        } else {
            params = bean.toMap();
            params.put("order_id", bean.getOrderId());
        }
        ApiUtils.postRequest(apiUrl, ParamEncoder.encode(params), null);
    }
}

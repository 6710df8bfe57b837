/*
 * Sends splash ad requests and event reports to the ad server. Each method builds a string map,
 * encodes it with ParamEncoder and posts it with ApiUtils to a /splash path from ApiUrls.
 * dispatchEvent picks the report by mask: 1 success, 2 error, 3 click, 4 request, and any other
 * value does nothing. dispatchEventWithChannels always sends an error report that includes channel
 * versions. Only requestSplash passes a listener for the response; the reports are posted with a
 * null listener. requestSplash and both error reports read the app id from FnConfig.
 */
package com.fn.sdk.library;

import android.content.Context;
import android.util.Log;

import com.fn.sdk.config.FnConfig;
import com.fn.sdk.httpapi.databean.splash.SplashRequestResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SplashReporter {
    public static void dispatchEvent(int mask, ErrorReport reportData) {
        switch (mask) {
            case 1:
                reportSuccess(reportData.getAdInfo());
                break;
            case 2:
                reportError(reportData.getOrderId(), reportData.getCode(), reportData.getErrInfo(), reportData.getAdsId());
                break;
            case 3:
                reportClick(reportData.getAdInfo());
                break;
            case 4:
                reportRequest(reportData.getAdInfo());
                break;
            default:
                break;
        }
    }

    public static void dispatchEventWithChannels(int mask, ErrorReport reportData, List<AdInfo> adChannels) {
        reportErrorWithChannels(reportData.getOrderId(), reportData.getCode(), reportData.getErrInfo(), reportData.getAdsId(), adChannels);
    }

    // region 拉取广告
    public static void requestSplash(Context context, String adsId, final AdResultListener<SplashRequestResponse> listener) {
        // Requests are refused until FnConfig reports the SDK as initialized. In that case the
        // listener, if set, gets code 102 with request id -1, and nothing is posted.
        if (FnConfig.config() == null || !FnConfig.config().getIsInitializeSkd()) {
            Log.e("init error", "sdk 未正常初始化");
            if (listener != null) {
                listener.onError("-1", 102, "sdk 未正常初始化");
            }
            return;
        }
        String appId = FnConfig.config().getAppId();
        String url = ApiUrls.getApiUrl("/splash/encode");
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("app_id", appId);
        paramsMap.put("ads_id", adsId);
        ApiUtils.postRequest(url, ParamEncoder.encode(paramsMap), listener);
    }
    // endregion

    // region 广告上报
    public static void reportClick(AdInfo adParams) {
        String url = ApiUrls.getApiUrl("/splash/click");
        Map<String, String> paramsMap;
        // A null AdInfo still posts a report, just with an empty parameter map. Otherwise the ad's
        // own map gets order_id added.
        if (adParams == null) {
            paramsMap = new HashMap<>();
        } else {
            paramsMap = adParams.toMap();
            paramsMap.put("order_id", adParams.getOrderId());
        }
        ApiUtils.postRequest(url, ParamEncoder.encode(paramsMap), null);
    }

    public static void reportError(String orderId, int code, String msg, String adsId) {
        String url = ApiUrls.getApiUrl("/splash/error");
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("code", String.valueOf(code));
        paramsMap.put("order_id", orderId);
        paramsMap.put("err_info", msg);
        paramsMap.put("app_id", FnConfig.config().getAppId());
        paramsMap.put("ads_id", adsId);
        // The channel fields are sent empty, giving the same keys as reportErrorWithChannels but
        // with no channel data.
        paramsMap.put("channelNumber", "");
        paramsMap.put("channelVersion", "");
        paramsMap.put("extraInfo", "");
        ApiUtils.postRequest(url, ParamEncoder.encode(paramsMap), null);
    }

    public static void reportErrorWithChannels(String orderId, int code, String msg, String adsId, List<AdInfo> adChannels) {
        String url = ApiUrls.getApiUrl("/splash/error");
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("code", String.valueOf(code));
        paramsMap.put("order_id", orderId);
        paramsMap.put("err_info", msg);
        paramsMap.put("app_id", FnConfig.config().getAppId());
        paramsMap.put("ads_id", adsId);
        paramsMap.put("channelNumber", "");
        // channelVersion is a comma-separated list of number=version pairs with no trailing comma.
        // For example, channels 3 at version 1.2 and 7 at version 2.0 give 3=1.2,7=2.0. A null or
        // empty list gives an empty string.
        StringBuffer strBuffer = new StringBuffer();
        if (adChannels != null && adChannels.size() > 0) {
            for (int i = 0; i < adChannels.size(); i++) {
                AdInfo channel = adChannels.get(i);
                strBuffer.append(channel.channelNumber + "=" + channel.getChannelVersion());
                if (i != adChannels.size() - 1) {
                    strBuffer.append(",");
                }
            }
        }
        paramsMap.put("channelVersion", strBuffer.toString());
        paramsMap.put("extraInfo", "");
        ApiUtils.postRequest(url, ParamEncoder.encode(paramsMap), null);
    }

    public static void reportSuccess(AdInfo adParams) {
        String url = ApiUrls.getApiUrl("/splash/success");
        Map<String, String> paramsMape;
        // Same null handling as reportClick, posted to the success path instead.
        if (adParams == null) {
            paramsMape = new HashMap<>();
        } else {
            paramsMape = adParams.toMap();
            paramsMape.put("order_id", adParams.getOrderId());
        }
        ApiUtils.postRequest(url, ParamEncoder.encode(paramsMape), null);
    }

    public static void reportRequest(AdInfo adParams) {
        String url = ApiUrls.getApiUrl("/splash/request");
        Map<String, String> paramsMap;
        // Same null handling again, posted to the request path.
        if (adParams == null) {
            paramsMap = new HashMap<>();
        } else {
            paramsMap = adParams.toMap();
            paramsMap.put("order_id", adParams.getOrderId());
        }
        ApiUtils.postRequest(url, ParamEncoder.encode(paramsMap), null);
    }
    // endregion
}

/*
 * Sends the feed module's network calls: the initial feed request and the success, error, click
 * and request reports under the /infoflow paths. Each method builds a string map, encodes it with
 * ParamEncoder and posts it with ApiUtils. The reports pass no result listener, so callers never
 * learn the outcome. dispatchReport chooses a report from a numeric type, and the ErrorReport must
 * be built with the constructor that fills the fields that type reads.
 */
package com.fn.sdk.library;

import android.content.Context;
import android.util.Log;

import com.fn.sdk.config.FnConfig;
import com.fn.sdk.httpapi.databean.feed.FeedRequestResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
* 信息流模块上报辅助类
*/
public class FlowReporter {

    /**
     * 调度上报事件,分别指代[加载成功]、[渠道错误]、[点击]、[请求]事件的上报
     */
    public static void dispatchReport(int type, ErrorReport model) {
        // Type 1 is success, 2 is error, 3 is click and 4 is request; any other type sends
        // nothing.
        switch (type) {
            case 1:
                reportSuccess(model.getAdInfo());
                break;

            case 2:
                // Reads the fields set by the four-argument ErrorReport constructor. A report
                // built from an AdInfo would send a null order id, code 0 and null text.
                reportError(model.getOrderId(), model.getCode(), model.getErrInfo(), model.getAdsId());
                break;

            case 3:
                reportClick(model.getAdInfo());
                break;

            case 4:
                reportRequest(model.getAdInfo());
                break;
        }
    }

    /**
     * 调度上报事件,动态渠道
     */
    public static void dispatchReportWithChannels(int type, ErrorReport model, List<AdInfo> channels) {
        // The type argument is not read, so this always sends an error report carrying channel
        // versions.
        reportErrorWithChannels(model.getOrderId(), model.getCode(), model.getErrInfo(), model.getAdsId(), channels);
    }

    /**
     * 请求信息流广告数据,返回初始广告数据
     */
    public static void requestFeed(Context context, String adsId, AdResultListener<FeedRequestResponse> baseAdResultListener) {
        // Without an initialized SDK no request is made, and the listener, if present, gets order
        // id "-1" and code 102.
        if (FnConfig.config() == null || !FnConfig.config().getIsInitializeSkd()) {
            Log.e("init error", "sdk 未正常初始化");
            if (baseAdResultListener != null) {
                baseAdResultListener.onError("-1", 102, "sdk 未正常初始化");
            }
            return;
        }
        String appId = FnConfig.config().getAppId();
        String url = ApiUrls.getApiUrl("/infoflow/encode");
        Map<String, String> params = new HashMap<>();
        params.put("app_id", appId);
        params.put("ads_id", adsId);
        // app_id and ads_id are the only parameters sent.
        Map<String, String> body = ParamEncoder.encode(params);
        ApiUtils.postRequest(url, body, baseAdResultListener);
    }

    public static void reportClick(AdInfo adInfo) {
        String url = ApiUrls.getApiUrl("/infoflow/click");
        Map<String, String> params;
        // A null AdInfo sends an empty body. Otherwise order_id is written into the map returned
        // by toMap.
        if (adInfo == null) {
            params = new HashMap<>();
        } else {
            params = adInfo.toMap();
            params.put("order_id", adInfo.getOrderId());
        }
        Map<String, String> body = ParamEncoder.encode(params);
        ApiUtils.postRequest(url, body, null);
    }

    public static void reportError(String oid, int code, String errInfo, String adsId) {

        String url = ApiUrls.getApiUrl("/infoflow/error");
        Map<String, String> params = new HashMap<>();

        // This method sends channelNumber, channelVersion and extraInfo as empty strings.
        params.put("code", String.valueOf(code));
        params.put("order_id", oid);
        params.put("err_info", errInfo);
        // FnConfig.config() is not null-checked here, unlike in requestFeed, so the configuration
        // must already exist.
        params.put("app_id", FnConfig.config().getAppId());
        params.put("ads_id", adsId);
        params.put("channelNumber", "");
        params.put("channelVersion", "");
        params.put("extraInfo","");
        Map<String, String> body = ParamEncoder.encode(params);
        ApiUtils.postRequest(url, body, null);
    }

    /**
     * 错误上报（动态渠道）
     */
    public static void reportErrorWithChannels(String oid, int code, String errInfo, String adsId, List<AdInfo> channels) {

        String url = ApiUrls.getApiUrl("/infoflow/error");
        Map<String, String> params = new HashMap<>();

        params.put("code", String.valueOf(code));
        params.put("order_id", oid);
        params.put("err_info", errInfo);
        params.put("app_id", FnConfig.config().getAppId());
        params.put("ads_id", adsId);
        params.put("channelNumber", "");
        StringBuffer stringBuffer = new StringBuffer();//动态渠道监控上报
        // Builds number=version pairs joined by commas: channels 3 at 1.0 and 7 at 2.1 give
        // "3=1.0,7=2.1". A null or empty list leaves channelVersion empty.
        if (channels != null && channels.size() > 0) {
            for (int i = 0; i < channels.size(); i++) {
                stringBuffer.append(channels.get(i).channelNumber + "=" + channels.get(i).getChannelVersion());
                // The comma is skipped after the last entry, so there is no trailing separator.
                if (i != channels.size() - 1) stringBuffer.append(",");
            }
        }
        params.put("channelVersion", stringBuffer.toString());
        params.put("extraInfo","");
        Map<String, String> body = ParamEncoder.encode(params);
        ApiUtils.postRequest(url, body, null);
    }

    public static void reportSuccess(AdInfo adInfo) {

        String url = ApiUrls.getApiUrl("/infoflow/success");
        Map<String, String> params;
        // Null handling matches reportClick: a null AdInfo posts an empty body, otherwise order_id
        // is added to the map from toMap.
        if (adInfo == null) {
            params = new HashMap<>();
        } else {
            params = adInfo.toMap();
            params.put("order_id", adInfo.getOrderId());
        }
        Map<String, String> body = ParamEncoder.encode(params);
        ApiUtils.postRequest(url, body, null);
    }

    public static void reportRequest(AdInfo adInfo) {

        String url = ApiUrls.getApiUrl("/infoflow/request");
        Map<String, String> params;
        // Same pattern as reportSuccess, posted to the request path.
        if (adInfo == null) {
            params = new HashMap<>();
        } else {
            params = adInfo.toMap();
            params.put("order_id", adInfo.getOrderId());
        }

        Map<String, String> body = ParamEncoder.encode(params);
        ApiUtils.postRequest(url, body, null);
    }
}

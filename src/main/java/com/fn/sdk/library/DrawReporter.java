/*
 * Sends draw-video statistics to the server. Each report builds a string map, encodes it with
 * ParamEncoder and posts it with ApiUtils to a /videoxxl path resolved by ApiUrls. Most reports
 * post without a listener; requestEncode passes the caller's listener so the caller gets the
 * response. reportData chooses between the success, error, click and request reports by action
 * code. The error reports take the app id from FnConfig.
 */
package com.fn.sdk.library;

import android.content.Context;
import android.util.Log;

import com.fn.sdk.config.FnConfig;
import com.fn.sdk.httpapi.databean.feed.FeedRequestResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DrawReporter {

    /**
     * Action 1 sends a success report, 2 an error, 3 a click and 4 a request; any other value
     * sends nothing. index is used only by the success and click reports.
     */
    public static void reportData(int action, int index, ErrorReport errorReport) {
        if (action == 1) {
            DrawReporter.reportSuccess(errorReport.getAdInfo(), index);
        } else if (action == 2) {
            DrawReporter.reportError(errorReport.getOrderId(), errorReport.getCode(), errorReport.getErrInfo(), errorReport.getAdsId());
        } else if (action == 3) {
            DrawReporter.reportClick(errorReport.getAdInfo(), index);
        } else if (action == 4) {
            DrawReporter.reportRequest(errorReport.getAdInfo());
        }
    }

    public static void reportDataWithOutTheChannel(int action, ErrorReport errorReport, List<AdInfo> adBeans) {
        // every action is reported as an error carrying the channel versions
        DrawReporter.reportErrorWithChannels(errorReport.getOrderId(), errorReport.getCode(), errorReport.getErrInfo(), errorReport.getAdsId(), adBeans);
    }

    /**
     * Returns early when FnConfig has no config or is not initialized. In that case the listener,
     * if one is given, gets onError with order id "-1" and code 102, and nothing is posted.
     */
    public static void requestEncode(Context context, String adsId, AdResultListener<FeedRequestResponse> listener) {
        if (!(FnConfig.config() != null && FnConfig.config().getIsInitializeSkd())) {
            String tag = "init error";
            Log.e(tag, "sdk 未正常初始化");
            if (listener != null) {
                listener.onError("-1", 102, "sdk 未正常初始化");
            }
            return;
        }
        String appid = FnConfig.config().getAppId();
        String url = ApiUrls.getApiUrl("/videoxxl/encode");
        Map<String, String> params = new HashMap<>();
        params.put("app_id", appid);
        params.put("ads_id", adsId);
        ApiUtils.postRequest(url, ParamEncoder.encode(params), listener);
    }

    //上报广告请求.....................................................................
    public static void reportRequest(AdInfo adBean) {
        String url = ApiUrls.getApiUrl("/videoxxl/request");
        Map<String, String> params;
        // A null AdInfo still posts a request, with an empty parameter map.
        if (adBean == null) {
            params = new HashMap<>();
        } else {
            params = adBean.toMap();
            params.put("order_id", adBean.getOrderId());
        }
        ApiUtils.postRequest(url, ParamEncoder.encode(params), null);
    }

    //点击.................................................................
    public static void reportClick(AdInfo adBean, int pos) {
        String url = ApiUrls.getApiUrl("/videoxxl/click");
        Map<String, String> params;
        if (adBean == null) {
            params = new HashMap<>();
        } else {
            params = adBean.toMap();
            // The position is appended to the order id, so order A1 at position 3 is sent as
            // "A1-3".
            params.put("order_id", adBean.getOrderId() + "-" + pos);
        }
        ApiUtils.postRequest(url, ParamEncoder.encode(params), null);
    }

    //没有某个渠道数据的上报错误接口.............................................................
    public static void reportError(String orderId, int errCode, String errInfo, String adsId) {
        String url = ApiUrls.getApiUrl("/videoxxl/error");
        Map<String, String> params = new HashMap<>();
        params.put("code", String.valueOf(errCode));
        params.put("order_id", orderId);
        params.put("err_info", errInfo);
        params.put("app_id", FnConfig.config().getAppId());
        params.put("ads_id", adsId);
        params.put("channelNumber", "");
        params.put("channelVersion", "");
        params.put("extraInfo", "");
        ApiUtils.postRequest(url, ParamEncoder.encode(params), null);
    }

    //有某个渠道数据的上报错误接口.............................................................
    public static void reportErrorWithChannels(String orderId, int errCode, String errInfo, String adsId, List<AdInfo> adBeans) {
        String url = ApiUrls.getApiUrl("/videoxxl/error");
        Map<String, String> params = new HashMap<>();
        params.put("code", String.valueOf(errCode));
        params.put("order_id", orderId);
        params.put("err_info", errInfo);
        params.put("app_id", FnConfig.config().getAppId());
        params.put("ads_id", adsId);
        params.put("channelNumber", "");
        StringBuffer channelSdk = new StringBuffer();

        // channelVersion is a comma-separated list of number=version pairs. Channels 3 and 7 with
        // versions 1.0 and 2.1 give "3=1.0,7=2.1"; a null or empty list gives an empty value.
        if (adBeans != null && adBeans.size() > 0) {
            for (int i = 0; i < adBeans.size(); i++) {
                AdInfo adBean = adBeans.get(i);
                channelSdk.append(adBean.channelNumber + "=" + adBean.getChannelVersion());
                // No comma is added after the last entry.
                if (i != adBeans.size() - 1) {
                    channelSdk.append(",");
                }
            }
        }
        params.put("channelVersion", channelSdk.toString());
        params.put("extraInfo", "");
        ApiUtils.postRequest(url, ParamEncoder.encode(params), null);
    }

    /**
     * Uses the same position suffix as reportClick, so the success and click reports of one ad
     * carry matching order ids.
     */
    public static void reportSuccess(AdInfo adBean, int pos) {
        String url = ApiUrls.getApiUrl("/videoxxl/success");
        Map<String, String> params;
        if (adBean == null) {
            params = new HashMap<>();
        } else {
            params = adBean.toMap();
            params.put("order_id", adBean.getOrderId() + "-" + pos);
        }
        ApiUtils.postRequest(url, ParamEncoder.encode(params), null);
    }

}

/*
 * Sends ad events and banner requests to server endpoints whose paths start with /baidu. Each
 * posting method builds a string map, encodes it with ParamEncoder.encode and posts it with
 * ApiUtils.postRequest to a URL from ApiUrls.getApiUrl. The report methods pass a null listener,
 * so their responses are not handed back; only requestBanner passes its listener through.
 * dispatchReport picks a report by an integer code, and requestBanner first requires the SDK to be
 * initialised in FnConfig.
 */
package com.fn.sdk.library;

import android.content.Context;
import android.util.Log;

import com.fn.sdk.config.FnConfig;
import com.fn.sdk.httpapi.databean.banner.BannerRequestResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdReporter {

    /**
     * Code 1 sends a success report, 2 an error report, 3 a click report and 4 a request report;
     * any other value sends nothing. The error case reads the order id, code, message and ads id
     * from the ErrorReport, while the others read only its AdInfo.
     */
    public static void dispatchReport(int operations, ErrorReport errorReport) {

        switch (operations) {
            case 1:
                reportSuccess(errorReport.getAdInfo());
                break;
            case 2:
                reportError(errorReport.getOrderId(), errorReport.getCode(), errorReport.getErrInfo(), errorReport.getAdsId());
                break;
            case 3:
                reportClick(errorReport.getAdInfo());
                break;
            case 4:
                reportRequest(errorReport.getAdInfo());
                break;
        }
    }

    /**
     * The operations argument is not read: this always sends an error report that also lists the
     * given channels.
     */
    public static void dispatchReportWithChannels(int operations, ErrorReport errorReport, List<AdInfo> channels) {

        reportErrorWithChannels(errorReport.getOrderId(), errorReport.getCode(), errorReport.getErrInfo(), errorReport.getAdsId(), channels);
    }

    /**
     * A null AdInfo posts an empty map; otherwise the AdInfo's own map is posted with order_id put
     * on top. reportSuccess and reportClick build their maps the same way.
     */
    public static void reportRequest(AdInfo adInfo) {
        String url = ApiUrls.getApiUrl("/baidu/request");
        Map<String, String> map;
        if (adInfo == null) {
            map = new HashMap<>();
        } else {
            map = adInfo.toMap();
            map.put("order_id", adInfo.getOrderId());
        }

        ApiUtils.postRequest(url, ParamEncoder.encode(map), null);
    }

    public static void reportSuccess(AdInfo adInfo) {
        String url = ApiUrls.getApiUrl("/baidu/success");
        Map<String, String> map;
        if (adInfo == null) {
            map = new HashMap<>();
        } else {
            map = adInfo.toMap();
            map.put("order_id", adInfo.getOrderId());
        }

        ApiUtils.postRequest(url, ParamEncoder.encode(map), null);
    }

    public static void reportError(String orderId, int code, String message, String adsId) {
        String url = ApiUrls.getApiUrl("/baidu/error");
        Map<String, String> map = new HashMap<>();
        map.put("code", String.valueOf(code));
        map.put("order_id", orderId);
        map.put("err_info", message);
        // app_id comes from the global config, not from the arguments, and the three channel
        // fields go out as empty strings.
        map.put("app_id", FnConfig.config().getAppId());
        map.put("ads_id", adsId);

        map.put("channelNumber", "");
        map.put("channelVersion", "");
        map.put("extraInfo", "");

        ApiUtils.postRequest(url, ParamEncoder.encode(map), null);
    }

    public static void reportErrorWithChannels(String orderId, int code, String message, String adsId, List<AdInfo> channels) {
        String url = ApiUrls.getApiUrl("/baidu/error");
        Map<String, String> map = new HashMap<>();
        map.put("code", String.valueOf(code));
        map.put("order_id", orderId);
        map.put("err_info", message);
        map.put("app_id", FnConfig.config().getAppId());
        map.put("ads_id", adsId);

        // channelVersion becomes number=version pairs joined by commas, with no trailing comma:
        // channels 3 with version 2.1 and 7 with version 1.0 give "3=2.1,7=1.0". A null or empty
        // list gives an empty string, and channelNumber stays empty.
        StringBuffer sb = new StringBuffer();
        if (channels != null && channels.size() > 0) {
            for (int i = 0; i < channels.size(); i++) {
                AdInfo bean = channels.get(i);
                sb.append(bean.channelNumber + "=" + bean.getChannelVersion());
                if (i != channels.size() - 1) {
                    sb.append(",");
                }
            }
        }

        map.put("channelNumber", "");
        map.put("channelVersion", sb.toString());
        map.put("extraInfo", "");

        ApiUtils.postRequest(url, ParamEncoder.encode(map), null);
    }

    public static void reportClick(AdInfo adInfo) {
        String url = ApiUrls.getApiUrl("/baidu/click");
        Map<String, String> map;

        if (adInfo == null) {
            map = new HashMap<>();
        } else {
            map = adInfo.toMap();
            map.put("order_id", adInfo.getOrderId());
        }

        ApiUtils.postRequest(url, ParamEncoder.encode(map), null);
    }

    public static void requestBanner(Context context, String adPlacemengId, AdResultListener<BannerRequestResponse> listener) {
        // Without a config, or before initialisation, nothing is posted; the listener, if given,
        // gets onError with an empty id, code 102 and the message.
        if (FnConfig.config() == null || FnConfig.config().getIsInitializeSkd() == false) {
            Log.e("init error", "sdk 未正常初始化");

            if (listener != null) {
                listener.onError("", 102, "sdk 未正常初始化");
            }
            return;
        }

        // The app id from the config goes out as app_id, and the adPlacemengId argument goes out
        // as ads_id.
        String adPlacementId = FnConfig.config().getAppId();

        String url = ApiUrls.getApiUrl("/baidu/encode");
        Map<String, String> params = new HashMap<>();
        params.put("app_id", adPlacementId);
        params.put("ads_id", adPlacemengId);

        ApiUtils.postRequest(url, ParamEncoder.encode(params), listener);
    }
}

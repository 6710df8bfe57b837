/*
 * Static helpers that post reward ad events to endpoints under /reward/. Every request encodes its
 * parameter map with ParamEncoder and sends it through ApiUtils.postRequest; the report methods
 * pass no listener, so their results are not observed. requestReward is the only call whose
 * response reaches a caller, and it first checks that the SDK configuration exists and is
 * initialised.
 */
package com.fn.sdk.library;

import android.content.Context;
import android.util.Log;

import com.fn.sdk.config.FnConfig;
import com.fn.sdk.httpapi.databean.reward.RewardRequestResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RewardReporter {
    /**
     * Type 2 reads the order id, code, message and ads id, and types 1, 3, 4 and 5 read the
     * AdInfo; any other value sends nothing.
     */
    public static void reportByType(int AdHeartType, ErrorReport errorReport) {

        switch (AdHeartType) {
            case 2:
                reportError(errorReport.getOrderId(), errorReport.getCode(), errorReport.getErrInfo(), errorReport.getAdsId());
                break;
            case 1:
                reportSuccess(errorReport.getAdInfo());
                break;
            case 3:
                reportSend(errorReport.getAdInfo());
                break;
            case 4:
                reportClick(errorReport.getAdInfo());
                break;
            case 5:
                reportRequest(errorReport.getAdInfo());
                break;
        }
    }

    /**
     * The type argument is not read; this always sends an error report listing the channels.
     */
    public static void reportByTypeWithChannels(int AdHeartType, ErrorReport errorReport, List<AdInfo> adBeans) {
        reportErrorWithChannels(errorReport.getOrderId(), errorReport.getCode(), errorReport.getErrInfo(), errorReport.getAdsId(), adBeans);
    }

    public static void requestReward(Context context, String adsId, AdResultListener<RewardRequestResponse> listener) {
        // Without a config, or before initialisation, the listener gets code 102 with id "-1" and
        // no request is made.
        if (null == FnConfig.config() || !FnConfig.config().getIsInitializeSkd()) {
            Log.e("init error", "sdk 未正常初始化");
            if (null != listener) {
                listener.onError("-1", 102, "sdk 未正常初始化");
            }
            return;
        }

        String appId = FnConfig.config().getAppId();

        String ApiUrl = ApiUrls.getApiUrl("/reward/encode");
        Map<String, String> params = new HashMap<>();
        params.put("app_id",appId);
        params.put("ads_id",adsId);
        Map<String, String> postData = ParamEncoder.encode(params);
        ApiUtils.postRequest(ApiUrl, postData, listener);
    }

    public static void reportRequest(AdInfo adBean) {
        HttpRequester.logInfo("reportReward",String.valueOf(adBean));
        String ApiUrl = ApiUrls.getApiUrl("/reward/request");
        Map<String, String> params;
        // A null bean still sends a request, with an empty parameter map.
        if (null==adBean) {
            params = new HashMap<>();
        }else{
            params = adBean.toMap();
            // Put after toMap, so this value replaces any order_id key the map already had.
            params.put("order_id",adBean.getOrderId());
        }

        Map<String, String> postData = ParamEncoder.encode(params);
        ApiUtils.postRequest(ApiUrl, postData, null);
    }

    public static void reportSend(AdInfo adBean) {
        HttpRequester.logInfo("reportReward",String.valueOf(adBean));
        String ApiUrl = ApiUrls.getApiUrl("/reward/send");
        Map<String, String> params;
        if (null==adBean) {
            params = new HashMap<>();
        }else{
            params = adBean.toMap();
            params.put("order_id",adBean.getOrderId());
        }

        Map<String, String> postData = ParamEncoder.encode(params);
        ApiUtils.postRequest(ApiUrl, postData, null);
    }

    public static void reportClick(AdInfo adBean) {
        HttpRequester.logInfo("reportReward",String.valueOf(adBean));
        String ApiUrl = ApiUrls.getApiUrl("/reward/click");
        Map<String, String> params;
        if (null==adBean) {
            params = new HashMap<>();
        }else{
            params = adBean.toMap();
            params.put("order_id",adBean.getOrderId());
        }

        Map<String, String> postData = ParamEncoder.encode(params);
        ApiUtils.postRequest(ApiUrl, postData, null);
    }

    /**
     * Same as the other event reports, but without the logInfo call.
     */
    public static void reportSuccess(AdInfo adBean) {
        String ApiUrl = ApiUrls.getApiUrl("/reward/success");
        Map<String, String> params;
        if (null==adBean) {
            params = new HashMap<>();
        }else{
            params = adBean.toMap();
            params.put("order_id",adBean.getOrderId());
        }

        Map<String, String> postData = ParamEncoder.encode(params);
        ApiUtils.postRequest(ApiUrl, postData, null);
    }

    /**
     * Sends a fixed key set in which the channel number, channel version and extra info are empty.
     */
    public static void reportError(String orderId, int code, String error,String adsId) {
        String ApiUrl = ApiUrls.getApiUrl("/reward/error");

        Map<String, String> params = new HashMap<>();
        params.put("code", String.valueOf(code));
        params.put("order_id", orderId);
        params.put("err_info", error);
        params.put("app_id", FnConfig.config().getAppId());
        params.put("ads_id", adsId);
        params.put("channelNumber", "");
        params.put("channelVersion", "");
        params.put("extraInfo", "");

        Map<String, String> postData = ParamEncoder.encode(params);
        ApiUtils.postRequest(ApiUrl, postData, null);
    }

    public static void reportErrorWithChannels(String orderId, int code, String error,String adsId,List<AdInfo> adBeans) {
        String ApiUrl = ApiUrls.getApiUrl("/reward/error");

        Map<String, String> params = new HashMap<>();
        params.put("code", String.valueOf(code));
        params.put("order_id", orderId);
        params.put("err_info", error);
        params.put("app_id", FnConfig.config().getAppId());
        params.put("ads_id", adsId);
        params.put("channelNumber", "");

        // Joins channel number and version pairs with commas; for example, beans for channels 4
        // and 6 with versions 1.0 and 2.0 give "4=1.0,6=2.0". The comma is skipped after the last
        // entry.
        StringBuffer channels = new StringBuffer();
        if(adBeans!=null&&adBeans.size()>0){
            for (int i = 0; i < adBeans.size(); i++) {
                AdInfo adBean = adBeans.get(i);
                channels.append(adBean.channelNumber+"="+adBean.getChannelVersion());
                if(i!=(adBeans.size()-1)){
                    channels.append(",");
                }

            }
        }
        // Empty when the bean list is null or empty.
        params.put("channelVersion", channels.toString());
        params.put("extraInfo", "");

        Map<String, String> postData = ParamEncoder.encode(params);
        ApiUtils.postRequest(ApiUrl, postData, null);
    }

}

/*
 * Builds the SDK's two server calls. The init request carries the configured app id. The report
 * upload also sends report_data and an empty extraInfo. Both encode their parameters with
 * ParamEncoder and send them through ApiUtils.getRequest to paths resolved by ApiUrls.
 */
package com.fn.sdk.library;

import android.content.Context;
import android.util.Log;

import com.fn.sdk.config.FnConfig;
import com.fn.sdk.httpapi.databean.BaseDataResponse;
import com.fn.sdk.httpapi.databean.initsdk.InitRequestResponse;

import java.util.HashMap;
import java.util.Map;

public class SdkApi {

    /**
     * 初始化SDK
     */
    public static void initSdk(final Context context, final AdResultListener<InitRequestResponse> listener) {
        final String url = ApiUrls.getApiUrl("/common/init");
        final Map<String, String> map = new HashMap<>();
        map.put("app_id", FnConfig.config().getAppId());//应用ID
        ApiUtils.getRequest(url, ParamEncoder.encode(map), listener);
    }

    /**
     * 上报数据
     */
    public static void reportData(final Context context, String reportData, final AdResultListener<BaseDataResponse> listener) {
        // Reports are sent only after FnConfig says the SDK was initialised; otherwise nothing is
        // sent, and the listener, if present, gets code 102 with "-1" as its first argument.
        if(FnConfig.config()!=null&&FnConfig.config().getIsInitializeSkd()) {
            final String url = ApiUrls.getApiUrl("/common/request");
            final Map<String, String> map = new HashMap<>();
            map.put("app_id", FnConfig.config().getAppId());//应用ID
            map.put("extraInfo", "");
            map.put("report_data", reportData);
            ApiUtils.getRequest(url, ParamEncoder.encode(map), listener);
        }else{
            Log.e("init error", "sdk 未正常初始化");
            if(listener!=null){
                listener.onError("-1", 102, "sdk 未正常初始化");
            }
        }
    }

}

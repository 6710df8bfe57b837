// Stand-in for the SDK's HTTP POST to its ad server, which is not rebuilt: every request is answered on the device from the SDK's own configuration.
package com.fn.sdk.library;

import android.util.Base64;

import com.fn.sdk.Response.splash.Splash;
import com.fn.sdk.config.FnConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers a request to "<base>/v3/<path>" the way the server's API is read by the SDK:
 * an ad request ("/x/encode") gets one strategy per registered channel model that serves that ad
 * type, for the app id of FnConfig and the requested ads id; the init request gets no channel to
 * start; reports are accepted.
 */
public class HttpPostTask {
    /**
     * Ad request path to the ad method of the channel models.
     */
    static final Map<String, String> AD_TYPES = new HashMap<>();

    static {
        AD_TYPES.put("splash", "splashAd");
        AD_TYPES.put("interstitial", "interstitialAd");
        AD_TYPES.put("reward", "rewardAd");
        AD_TYPES.put("banner", "bannerAd");
        AD_TYPES.put("infoflow", "fLowAd");
        AD_TYPES.put("fullinsertion", "fullScreenVideoAd");
        AD_TYPES.put("video", "videoAd");
        AD_TYPES.put("videoxxl", "drawAd");
        AD_TYPES.put("baidu", "cpuAd");
    }

    private final String url;
    private final Map<String, String> params;
    private final HttpRequester.RequestCallback callback;
    private String requestId;

    public HttpPostTask(String url, Map<String, String> params, HttpRequester.RequestCallback callback) {
        this.url = url;
        this.params = params;
        this.callback = callback;
    }

    public HttpPostTask setHeaders(Map<String, String> headers) {
        return this;
    }

    public HttpPostTask setRequestId(String requestId) {
        this.requestId = requestId;
        return this;
    }

    public void start() {
        if (callback == null) {
            return;
        }
        try {
            String path = url.substring(url.indexOf("/v3/") + 3);
            String[] parts = path.split("/");
            JSONObject body = new JSONObject();
            if ("encode".equals(parts[2])) {
                body.put("sign", "");
                body.put("data", "0000000000" + Base64.encodeToString(adStrategies(parts[1]).toByteArray(), Base64.NO_WRAP));
            } else if ("/common/init".equals(path)) {
                body.put("data", new JSONObject().put("is_regular_reporting", 0).put("report_rate", 0));
            } else {
                body.put("data", new JSONObject().put("state", "4"));
            }
            HttpData data = new HttpData();
            data.setResponseCode(200);
            data.setJsonStr(body.toString());
            data.setSign("");
            callback.onSuccess(requestId, data);
        } catch (JSONException | UnsupportedEncodingException | RuntimeException e) {
            callback.onError(requestId, -1, e.getMessage());
        }
    }

    /**
     * One serial strategy (way 2, one at a time) over the channels whose model has the ad method.
     */
    private Splash.Data adStrategies(String adPath) throws JSONException, UnsupportedEncodingException {
        JSONObject request = new JSONObject(new String(Base64.decode(URLDecoder.decode(params.get("report_dataString"), "UTF-8"), Base64.DEFAULT), "UTF-8"));
        String adsId = request.optString("ads_id");
        String appId = FnConfig.config().getAppId();
        Splash.Data data = new Splash.Data();
        data.setOrderId(requestId).setStrategyIdentifier(2).setParallelNumber(1).setStrategyStr("serial").setDataJson("{\"isPersonalized\":0,\"vxxlNum\":0,\"vxxlTime\":0}");
        List<Class<?>> models = AdModelRegistry.getModelClasses();
        for (int i = 0; i < models.size(); i++) {
            if (!hasAdMethod(models.get(i), AD_TYPES.get(adPath))) {
                continue;
            }
            String channel;
            try {
                channel = ((SdkAdapter) models.get(i).newInstance()).getChannel();
            } catch (IllegalAccessException | InstantiationException e) {
                continue;
            }
            Splash.StrategyArrDTO strategy = new Splash.StrategyArrDTO();
            strategy.setChannelIdentifier(channel).setAppId(appId).setAdsId(adsId).setThirdAppId(appId).setThirdAdsId(adsId);
            data.addStrategyArrDTO(strategy);
        }
        return data;
    }

    private static boolean hasAdMethod(Class<?> model, String adMethod) {
        if (adMethod == null) {
            return false;
        }
        for (java.lang.reflect.Method m : model.getDeclaredMethods()) {
            if (m.getName().equals(adMethod)) {
                return true;
            }
        }
        return false;
    }
}

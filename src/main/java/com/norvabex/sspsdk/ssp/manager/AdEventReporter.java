/*
 * Sends ad tracking events as GET requests to the configured track URL, from one shared instance.
 * The URL is assembled on the caller's thread from the app id, ad id, event value and any extra
 * parameters, and only the network call is queued. Because the executor has a single thread,
 * reports go out one at a time in submission order.
 */
package com.norvabex.sspsdk.ssp.manager;

import android.net.Uri;

import com.norvabex.sspsdk.constant.AdEvent;
import com.norvabex.sspsdk.constant.EventParamKey;
import com.norvabex.sspsdk.ssp.SspConfig;
import com.norvabex.sspsdk.ssp.model.AdData;
import com.norvabex.sspsdk.util.Logger;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 广告事件上报：以 GET 请求发往 SspConfig.getTrackUrl()
 */
public final class AdEventReporter {
    private static final AdEventReporter INSTANCE = new AdEventReporter();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private AdEventReporter() {
    }

    public static AdEventReporter getInstance() {
        return INSTANCE;
    }

    /**
     * 没有广告时不上报
     */
    public void reportEvent(AdData ad, AdEvent event, Map<EventParamKey, Object> params) {
        if (ad == null) {
            return;
        }
        Uri.Builder builder = Uri.parse(SspConfig.getTrackUrl()).buildUpon()
                .appendQueryParameter("app_id", String.valueOf(SspConfig.getAppId()))
                .appendQueryParameter("ad_id", ad.getAdId())
                .appendQueryParameter("event", event.getValue());
        if (params != null) {
            for (Map.Entry<EventParamKey, Object> entry : params.entrySet()) {
                // Each key contributes its own query name; a null value is appended as the text
                // "null" by String.valueOf.
                builder.appendQueryParameter(entry.getKey().getValue(), String.valueOf(entry.getValue()));
            }
        }
        // The URL is fixed before queuing, so later changes to the caller's map do not affect this
        // report.
        final String url = builder.build().toString();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                send(url);
            }
        });
    }

    /**
     * 播放进度上报，progress 为百分比
     */
    public void reportProgress(AdData ad, int progress) {
        Map<EventParamKey, Object> params = new HashMap<>(1);
        // For example, progress 50 adds the progress key with value "50" to the event URL.
        params.put(EventParamKey.KEY_PROGRESS, progress);
        reportEvent(ad, AdEvent.AD_EVENT_PROGRESS, params);
    }

    private static void send(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Both the connect and read timeouts take the first configured value.
            connection.setConnectTimeout(SspConfig.getTimeouts()[0]);
            connection.setReadTimeout(SspConfig.getTimeouts()[0]);
            int code = connection.getResponseCode();
            // A non-200 response is only logged; the report is not retried.
            if (code != HttpURLConnection.HTTP_OK) {
                Logger.log("ssp_report", "report failed: ", code, " ", url);
            }
        } catch (Exception e) {
            // Every failure, including a malformed track URL, is caught here so it does not
            // propagate out of the executor thread.
            Logger.error("ssp_report", "report: " + url, e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}

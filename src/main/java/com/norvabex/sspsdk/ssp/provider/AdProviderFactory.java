/*
 * Requests ads for one slot from the mixer endpoint and delivers the outcome on the main thread.
 * The builder fills in the slot, ad type and callback on a single instance, and all three must be
 * set before load. load runs the request on a shared cached thread pool. There a GET URL is built
 * from configuration and the slot, the JSON body is parsed, and either onSuccess or onFailure is
 * posted to the main looper. Code 3 covers HTTP and parsing failures and also bumps the shared
 * mixer failure counter. Code 4 means a valid response with no ads.
 */
package com.norvabex.sspsdk.ssp.provider;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.norvabex.sspsdk.QyAdSlot;
import com.norvabex.sspsdk.constant.AdType;
import com.norvabex.sspsdk.ssp.SspConfig;
import com.norvabex.sspsdk.ssp.model.AdRequestParams;
import com.norvabex.sspsdk.util.Logger;
import com.norvabex.sspsdk.util.StringUtils;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 向广告混排接口（SspConfig.getMixerUrl）请求一个广告位的广告
 */
public final class AdProviderFactory {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    /**
     * Every callback goes through this handler, so callers can update views directly.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private QyAdSlot adSlot;
    private AdType adType;
    private AdProviderCallback callback;

    private AdProviderFactory() {
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * 异步请求，结果在主线程回调：请求失败 3，无广告 4
     */
    public void load() {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                request();
            }
        });
    }

    private void request() {
        HttpURLConnection connection = null;
        try {
            int[] timeouts = SspConfig.getTimeouts();
            connection = (HttpURLConnection) new URL(buildUrl()).openConnection();
            connection.setConnectTimeout(timeouts[0]);
            // The read timeout uses the second configured value when present. For example, {3000}
            // gives 3000 for both, while {3000, 5000} gives a 5000 read timeout.
            connection.setReadTimeout(timeouts.length > 1 ? timeouts[1] : timeouts[0]);
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                fail(3, "http " + code);
                return;
            }
            final AdRequestParams params;
            try (InputStream in = connection.getInputStream()) {
                params = new AdRequestParams(new JSONObject(readText(in)));
            }
            // The failure counter is reset as soon as a response parses, before the ad count is
            // checked, so an empty fill does not count as a mixer failure.
            SspConfig.resetMixerFailures();
            if (params.getAdCount() == 0) {
                fail(4, "no ad");
                return;
            }
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(params);
                }
            });
        } catch (Exception e) {
            Logger.error("ssp_provider", "request: ", e);
            // String.valueOf turns a null exception message into "null", keeping the @NonNull
            // contract of onFailure.
            fail(3, String.valueOf(e.getMessage()));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void fail(final int code, final String msg) {
        // Only request failures are counted; "no ad" (code 4) leaves the counter untouched.
        if (code == 3) {
            SspConfig.onMixerFailure();
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(code, msg);
            }
        });
    }

    private String buildUrl() {
        // Latitude and longitude are always appended, while the optional fields below are added
        // only when present.
        Uri.Builder builder = Uri.parse(SspConfig.getMixerUrl()).buildUpon()
                .appendQueryParameter("app_id", SspConfig.getAppId())
                .appendQueryParameter("code_id", adSlot.getCodeId())
                .appendQueryParameter("ad_type", adType.getValue())
                .appendQueryParameter("lat", SspConfig.getLatitude())
                .appendQueryParameter("lng", SspConfig.getLongitude());
        appendIfPresent(builder, "qyid", SspConfig.getQyid());
        appendIfPresent(builder, "oaid", SspConfig.getOaid());
        appendIfPresent(builder, "sex", SspConfig.getUserSex());
        appendIfPresent(builder, "kw", SspConfig.getKeyWord());
        // Age is sent only when positive, so 0 means unknown.
        if (SspConfig.getUserAge() > 0) {
            builder.appendQueryParameter("age", String.valueOf(SspConfig.getUserAge()));
        }
        return builder.build().toString();
    }

    private static void appendIfPresent(Uri.Builder builder, String key, String value) {
        if (!StringUtils.isEmpty(value)) {
            builder.appendQueryParameter(key, value);
        }
    }

    private static String readText(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        // Bytes are decoded once at the end, so a multi-byte UTF-8 character split across two
        // 4096-byte reads still decodes correctly.
        return out.toString("UTF-8");
    }

    public static final class Builder {
        /**
         * Every setter writes into this one instance, and build returns that same object.
         */
        private final AdProviderFactory provider = new AdProviderFactory();

        public Builder setAdSlot(QyAdSlot adSlot) {
            provider.adSlot = adSlot;
            return this;
        }

        public Builder setAdType(AdType adType) {
            provider.adType = adType;
            return this;
        }

        public Builder setCallback(AdProviderCallback callback) {
            provider.callback = callback;
            return this;
        }

        public AdProviderFactory build() {
            return provider;
        }
    }
}

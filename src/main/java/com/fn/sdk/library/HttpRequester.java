/*
 * Runs POST requests off the calling thread through one lazily created shared instance. post tags
 * the parameters with a random requestId, then a worker from a cached thread pool reads the
 * request headers from ApiUtils and starts an HttpPostTask with the same id and the caller's
 * RequestCallback. logInfo and logError have empty bodies, so nothing is logged.
 */
package com.fn.sdk.library;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpRequester<T> {
    public static HttpRequester instance;
    public ExecutorService executor = Executors.newCachedThreadPool();

    public static HttpRequester getInstance() {
        if (instance == null) {
            instance = new HttpRequester<>();
        }
        return instance;
    }

    public static void logInfo(String tag, String msg) {
    }

    public static void logError(String tag, String msg) {
    }

    /**
     * 方法描述： post请求
     *
     * @param url             链接
     * @param params          参数
     * @param requestCallBack Request回调
     */
    public void post(final String url, Map<String, String> params, final RequestCallback requestCallBack) {
        logInfo("HttpClient", String.format("请求[post] url=>%s , param=>%s", url, String.valueOf(params)));
        if (params == null) {
            params = new HashMap<>();
        }
        // The id is a random UUID with its dashes removed, giving 32 hex characters. It is added
        // to the caller's map and also set on the task, so the callbacks carry the same id.
        String uuid = UUID.randomUUID().toString().replace("-", "");
        params.put("requestId", uuid);
        final Map<String, String> finalParams = params;
        executor.execute(() -> {
            Map<String, String> header = ApiUtils.getRequestHeaders();

            HttpPostTask task = new HttpPostTask(url, finalParams, requestCallBack);
            task.setHeaders(header)
                .setRequestId(uuid)
                .start();

        });
    }

    public interface RequestCallback {

        void onSuccess(String uuid, HttpData data);

        void onTimeOut(String uuid, int i, String message);

        void onError(String uuid, int i, String message);
    }
}

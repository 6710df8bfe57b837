/*
 * Runs each GET on a cached thread pool, reads the whole body into memory and hands it to the
 * listener on that worker thread. Any exception along the way, including one thrown by onSuccess
 * itself, goes to onError instead.
 */
package com.yd.common.rest;

import com.yd.config.http.HttpCallbackBytesListener;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Plain HTTP GET off the main thread; the listener is called on the worker thread.
 */
public class AdHttpUtils {
    private static AdHttpUtils instance;
    /**
     * Idle threads are reused, and new ones are made as requests overlap.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static synchronized AdHttpUtils getInstance() {
        if (instance == null) {
            instance = new AdHttpUtils();
        }
        return instance;
    }

    public void doGet(final String url, final HttpCallbackBytesListener listener) {
        executor.execute(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                // Connect and read are each bounded at 10 s, so a stalled server ends in onError
                // rather than a hung thread.
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                // For HTTP error statuses getInputStream throws, so those responses also reach
                // onError.
                try (InputStream in = connection.getInputStream()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                    listener.onSuccess(out.toByteArray());
                } finally {
                    connection.disconnect();
                }
            } catch (Exception e) {
                listener.onError(e);
            }
        });
    }
}

package com.fn.sdk.library;

import android.graphics.Bitmap;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads ad images off the main thread.
 */
public class AdImageLoader {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public interface ImageLoadCallback {
        /**
         * Called on the loading thread; the bitmap is null for data that cannot be decoded.
         */
        void onBitmapLoaded(Bitmap bitmap);

        void onError(String cause);
    }

    /**
     * width and height 0 keep the decoded size.
     */
    public static void load(URL url, int width, int height, ImageLoadCallback callback) {
        EXECUTOR.execute(new ImageLoadTask(url, width, height, callback));
    }

    /**
     * The target of one redirect, or "" when the address answers without one.
     */
    public static String resolveRedirect(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setInstanceFollowRedirects(false);
            connection.setRequestMethod("HEAD");
            int code = connection.getResponseCode();
            if (code >= 300 && code < 400) {
                String location = connection.getHeaderField("Location");
                return location == null ? "" : location;
            }
            return "";
        } finally {
            connection.disconnect();
        }
    }

    /**
     * A size of 0 on one side keeps the aspect ratio of the other.
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null) {
            return null;
        }
        int w = width > 0 ? width : bitmap.getWidth() * height / bitmap.getHeight();
        int h = height > 0 ? height : bitmap.getHeight() * width / bitmap.getWidth();
        return Bitmap.createScaledBitmap(bitmap, w, h, true);
    }
}

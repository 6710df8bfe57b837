/*
 * Downloads and decodes a bitmap synchronously on the calling thread, so it must not be called on
 * the main thread. Connect and read each time out after 10 seconds.
 */
package com.norvabex.sspsdk.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public final class ImageUtils {

    /**
     * 在当前线程下载并解码图片，失败返回 null
     */
    public static Bitmap loadBitmap(String url) {
        if (StringUtils.isEmpty(url)) {
            return null;
        }
        try {
            URLConnection connection = new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try (InputStream in = connection.getInputStream()) {
                // decodeStream returns null when the data is not a decodable image, so null covers
                // both bad data and network failure.
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            // Every exception is logged and turned into null rather than thrown.
            Logger.error("ssp_image", "loadBitmap: " + url, e);
            return null;
        }
    }
}

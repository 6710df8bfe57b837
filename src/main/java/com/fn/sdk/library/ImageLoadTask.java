/*
 * Downloads an image on whatever thread runs it. It resolves redirects for the URL, decodes the
 * stream into a Bitmap, resizes it when a size is requested, and passes the result to the
 * callback, or the exception message to onError.
 */
package com.fn.sdk.library;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class ImageLoadTask implements Runnable {

    public final URL url;

    public final int width;

    public final int height;

    public final AdImageLoader.ImageLoadCallback callback;

    public ImageLoadTask(URL url, int width, int height, AdImageLoader.ImageLoadCallback callback) {
        this.url = url;
        this.width = width;
        this.height = height;
        this.callback = callback;
    }

    @Override
    public void run() {
        String realUrl = "";
        // An IOException while resolving redirects, or an empty resolved URL, falls back to the
        // original URL, so the download is still attempted.
        try {
            realUrl = AdImageLoader.resolveRedirect(url.toString());
        } catch (IOException e) {
            e.printStackTrace();
            realUrl = url.toString();
        }
        if (TextUtils.isEmpty(realUrl)) {
            realUrl = url.toString();
        }
        try {
            URL target = new URL(realUrl);
            Bitmap bitmap;
            try (InputStream in = target.openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            }
            // Resizing happens when either dimension is positive. For example, width 200 and
            // height 0 still goes through resizeBitmap, while 0 and 0 keeps the decoded size.
            if (this.width > 0 || this.height > 0) {
                bitmap = AdImageLoader.resizeBitmap(bitmap, width, height);
            }
            if (callback != null) {
                callback.onBitmapLoaded(bitmap);
            }
        } catch (IOException e) {
            // A malformed resolved URL throws MalformedURLException, which is an IOException, so
            // it also reaches onError.
            e.printStackTrace();
            if (callback != null) {
                callback.onError(e.getMessage());
            }
        }
    }
}

/*
 * Loads an image URL into an ImageView on a background thread, first trying BitmapCache under the
 * "generalImage" group, as either the full or the scaled bitmap. On a cache miss it downloads the
 * image with Apache HttpClient, decodes it, stores it in the cache as JPEG and returns it. On the
 * UI thread the result is set only if the view's R.string.aout_info tag still equals the URL, so
 * the caller must tag the view with the URL before running the task. LoadCallback reports the
 * start of a download, a failure and a successful display.
 */
package com.ralmenix.smartcommunity.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.util.BitmapCache;
import com.ralmenix.smartcommunity.util.DebugLog;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.impl.client.DefaultHttpClient;
import android.os.AsyncTask;

public class ImageLoadTask extends AsyncTask<Object, Object, Bitmap> {
    private static final String TAG = "l";

    private ImageView imageView;
    private String url;
    private int placeholderResId;
    private Context context;
    /**
     * Zero asks for the full-size image; a positive value asks the cache for a scaled copy of that
     * size.
     */
    private int thumbnailSize = 0;

    private LoadCallback callback = null;

    public void setCallback(LoadCallback callback) {
        this.callback = callback;
    }

    public ImageLoadTask(ImageView imageView, String url, int placeholderResId, Context context) {
        this.imageView = imageView;
        this.url = url;
        this.placeholderResId = placeholderResId;
        this.context = context;
    }

    public ImageLoadTask(ImageView imageView, String url, int placeholderResId, Context context, int thumbnailSize) {
        this.imageView = imageView;
        this.url = url;
        this.placeholderResId = placeholderResId;
        this.context = context;
        this.thumbnailSize = thumbnailSize;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // A resource id of 0 means no placeholder.
        if (placeholderResId != 0) {
            imageView.setImageResource(placeholderResId);
        }
    }

    @Override
    protected Bitmap doInBackground(Object... objects) {
        if (TextUtils.isEmpty(url))
            return null;

        BitmapCache cache = BitmapCache.getInstance(context);
        Bitmap temp;

        if(thumbnailSize == 0){
            temp = cache.loadBitmap("generalImage",url);
        }else {
            temp = cache.loadScaledBitmap("generalImage",url,thumbnailSize);
        }

        // Only cache misses download, so onStart and onError never fire for cached images.
        if (temp == null) {
            InputStream inputStream = null;
            if(callback != null){
                callback.onStart();
            }
            DebugLog.debug(TAG, "下载图片" + url);
            Bitmap bitmap = null;
            org.apache.http.client.HttpClient httpClient = new DefaultHttpClient();
            org.apache.http.client.methods.HttpGet httpGet = new org.apache.http.client.methods.HttpGet(this.url);
            try {
                HttpResponse response = httpClient.execute(httpGet);
                inputStream = response.getEntity().getContent();
                // A null stream falls through to return temp, which is null here.
                if (inputStream != null) {
                    bitmap = BitmapFactory.decodeStream(inputStream);
                    // The bitmap is saved before the thumbnail branch so that loadScaledBitmap
                    // below can read back the image just stored.
                    if (bitmap != null)
                        BitmapCache.getInstance(context).saveBitmap("generalImage",url,bitmap, Bitmap.CompressFormat.JPEG);
                    if (thumbnailSize > 0) {
                        DebugLog.debug(TAG, "显示缩略图");
                        return cache.loadScaledBitmap("generalImage",url,thumbnailSize);
                    } else {
                        DebugLog.debug(TAG, "显示原图");
                        return bitmap;
                    }
                }
            } catch (Exception e){
                // Any failure in the request or decoding reports onError, and the method then
                // returns the null temp.
                if (callback!=null){
                    callback.onError();
                }
                e.printStackTrace();
            }
            finally {
                // Runs on every path, including the early returns inside the try.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return temp;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        // With an empty URL the placeholder is shown again only for a positive id, although
        // onPreExecute accepts any non-zero id.
        if (TextUtils.isEmpty(url)) {
            if (imageView!=null&&placeholderResId>0) {
                imageView.setImageDrawable(context.getResources().getDrawable(placeholderResId));
            }
        } else {
            if (bitmap != null) {
                if(imageView != null) {
                    String imageTag = (String) imageView.getTag(R.string.aout_info);
                    // Drops stale results: if a recycled view has been re-tagged with another URL,
                    // this bitmap is not shown and onSuccess is not called.
                    if (url != null && url.equals(imageTag)) {
                        imageView.setImageBitmap(bitmap);
                        if(callback!=null){
                            callback.onSuccess();
                        }
                    }
                }
            }
        }
    }

    public interface LoadCallback{
        void onStart();
        void onError();
        void onSuccess();
    }
}

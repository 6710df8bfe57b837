/*
 * Image view that downloads a bitmap from its URL on a shared background pool and sets it on the
 * main thread. The loading flag stops repeat fetches of the same URL, and changing the URL clears
 * that flag. Loading starts when load is called or when the view attaches to a window. A result
 * whose URL was replaced while it downloaded is dropped.
 */
package com.norvabex.sspsdk.component.imageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.norvabex.sspsdk.ssp.ad.Callback;
import com.norvabex.sspsdk.util.ImageUtils;
import com.norvabex.sspsdk.util.StringUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 按地址异步加载图片的 ImageView；挂到窗口时若未加载则开始加载，结果回调 1 成功 / 0 失败
 */
public final class QYNiceImageView extends ImageView {
    /**
     * The pool is shared by every instance, so at most two images download at once across all
     * these views.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private String imageUrl;
    private Callback<Integer> listener;
    private boolean loading;

    public QYNiceImageView(Context context) {
        super(context);
    }

    public void setListener(Callback<Integer> listener) {
        this.listener = listener;
    }

    public void setImageUrl(String url) {
        // Only a different URL resets the flag. Setting the same URL again after it has loaded
        // does not trigger a reload.
        if (!TextUtils.equals(this.imageUrl, url)) {
            loading = false;
        }
        this.imageUrl = url;
    }

    public void load() {
        if (loading || StringUtils.isEmpty(imageUrl)) {
            return;
        }
        loading = true;
        // The URL is captured here so the result can later be compared with whatever imageUrl
        // holds by then.
        final String url = imageUrl;
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = ImageUtils.loadBitmap(url);
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        // The result is stale because the URL changed during the download, so
                        // neither the image nor the callback is applied.
                        if (!url.equals(imageUrl)) {
                            return;
                        }
                        if (bitmap != null) {
                            setImageBitmap(bitmap);
                        } else {
                            // On failure the flag is cleared so a later load or reattach retries.
                            // On success it stays set and blocks further loads of this URL.
                            loading = false;
                        }
                        if (listener != null) {
                            listener.onCallback(bitmap != null ? 1 : 0);
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        load();
    }
}

/*
 * Shows a platform ad as an image. viewManager takes the first ad and builds an ImageView that, on
 * a click, tells the listener, reports the click and opens the landing page, then downloads the
 * ad's image. The view reaches the listener only after the image bytes arrive, and both the
 * success and error callbacks are posted to the main thread.
 */
package com.yd.common.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.yd.common.listener.OnYqAdListener;
import com.yd.common.pojo.AdInfoPoJo;
import com.yd.common.rest.AdHttpUtils;
import com.yd.common.util.CommonUtil;
import com.yd.config.exception.YdError;
import com.yd.config.http.HttpCallbackBytesListener;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 平台自有广告的展示: 第一条广告的图片做成一个可点击的视图交给回调
 */
public class CommLayoutHelper {

    /**
     * @param adType 广告类型 (1 横幅, 2 插屏, 8 图标, 99 开屏)
     */
    public void viewManager(final WeakReference<Context> contextRef, final String key, List<AdInfoPoJo> adInfos, int adType, int width, int height, final OnYqAdListener listener) {
        final Context context = contextRef.get();
        // A cleared context or an empty ad list fails at once, on the calling thread.
        if (context == null || adInfos == null || adInfos.size() == 0) {
            listener.onAdFailed(new YdError("ad is empty"));
            return;
        }
        final AdInfoPoJo ad = adInfos.get(0);
        final ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // A size of zero or less means MATCH_PARENT, so 0 by 0 fills the parent.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT,
                height > 0 ? height : ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When isValidClick is false, the click is ignored entirely.
                if (!CommonUtil.isValidClick()) return;
                listener.onAdClick(ad.click_url);
                CommReportHelper.getInstance().reportClick(ad);
                // The context is fetched again at click time and may be null by then, in which
                // case jump does nothing.
                CommJumpHelper.getInstance().jump(contextRef.get(), ad, key);
            }
        });
        AdHttpUtils.getInstance().doGet(ad.img_url, new HttpCallbackBytesListener() {
            @Override
            public void onError(Exception e) {
                // Posted to the main looper so listener code can touch views, whatever thread
                // delivered the download callback.
                new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailed(new YdError(e.getMessage())));
            }

            @Override
            public void onSuccess(byte[] bytes) {
                // decodeByteArray returns null for bytes it cannot decode; the view is then
                // delivered without an image.
                final Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                new Handler(Looper.getMainLooper()).post(() -> {
                    imageView.setImageBitmap(bitmap);
                    listener.onAdViewReceived(imageView);
                    // Display is reported only after the view has been handed to the listener.
                    CommReportHelper.getInstance().reportDisplay(ad);
                });
            }
        });
    }
}

/*
 * A bitmap callback that, once an image load ends with a bitmap, puts it into the info view's
 * image view and shows the view's content view. A null bitmap leaves both views unchanged.
 */
package com.fn.sdk.sdk.model.gdt;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.BitmapAjaxCallback;

/**
 * 图片加载完成后显示到广告信息视图
 */

 public class GdtAdInfoImageLoader extends BitmapAjaxCallback {
        /**
         * The view this callback updates, fixed at construction.
         */
        public final GdtNativeADUnifiedAdInfoView adInfoView;

        public GdtAdInfoImageLoader(GdtNativeADUnifiedAdInfoView adInfoView) {
            this.adInfoView = adInfoView;
        }

        @Override
        protected void callback(String url, ImageView iv, Bitmap bm, AjaxStatus status) {
            // The base callback runs first so the library's own handling of the image view still
            // happens.
            super.callback(url, iv, bm, status);
            if (bm != null) {
                GdtNativeADUnifiedAdInfoView.getImageView(adInfoView).setImageBitmap(bm);
                GdtNativeADUnifiedAdInfoView.getContentView(adInfoView).setVisibility(View.VISIBLE);
            }
        }
    }

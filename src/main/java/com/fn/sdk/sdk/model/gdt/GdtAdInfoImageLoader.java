package com.fn.sdk.sdk.model.gdt;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.androidquery.b.d_2;
import com.androidquery.b.e_2;

/**
 * 图片加载完成后显示到广告信息视图
 */

 public class GdtAdInfoImageLoader extends e_2 {
        public final GdtNativeADUnifiedAdInfoView adInfoView;

        public GdtAdInfoImageLoader(GdtNativeADUnifiedAdInfoView adInfoView) {
            this.adInfoView = adInfoView;
        }

        @Override
        public void a(String url, ImageView iv, Bitmap bm, d_2 status) {
            super.a(url, iv, bm, status);
            if (bm != null) {
                GdtNativeADUnifiedAdInfoView.getImageView(adInfoView).setImageBitmap(bm);
                GdtNativeADUnifiedAdInfoView.getContentView(adInfoView).setVisibility(View.VISIBLE);
            }
        }
    }

// Stand-in for the Tencent ShanHu ad SDK: loads the requested number of native ads at once, each a blank view shown once attached.
package com.tencent.ep.shanhuad.adpublic.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ShanHuNativeAd {
    private final Context context;
    private final Listener listener;

    public ShanHuNativeAd(Context context, String posId, Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void loadAds(int count) {
        List<View> views = new ArrayList<>();
        for (int i = 0; i < Math.max(count, 1); i++) {
            View view = new View(context);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            view.setOnClickListener(listener::onAdClicked);
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    listener.onAdShow(v);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
            views.add(view);
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded(views));
    }

    public interface Listener {
        void onAdLoaded(List<View> adViews);

        void onAdShow(View adView);

        void onAdClicked(View adView);

        void onError(int code, String message);
    }
}

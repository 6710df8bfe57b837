// Stand-in for the JD JadYun ad SDK: a feed ad, a blank view of the requested size that reports its exposure once shown.
package com.jd.ad.sdk.imp.feed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.jd.ad.sdk.imp.JadListener;
import com.jd.ad.sdk.work.JadPlacementParams;

public class JadFeed {
    private final Activity activity;
    private final JadPlacementParams params;
    private final JadListener listener;

    public JadFeed(Activity activity, JadPlacementParams params, JadListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    /**
     * No ad is requested and no failure is ever reported, unlike the JD SDK, which fetches an ad
     * from its server and can fail to load or render.
     */
    public void loadAd() {
        float density = activity.getResources().getDisplayMetrics().density;
        View view = new View(activity);
        view.setLayoutParams(new ViewGroup.LayoutParams(
                params.width > 0 ? (int) (params.width * density) : ViewGroup.LayoutParams.MATCH_PARENT,
                params.height > 0 ? (int) (params.height * density) : ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setOnClickListener(v -> listener.onAdClicked());
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                listener.onAdExposure();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onAdLoadSuccess();
            listener.onAdRenderSuccess(view);
        });
    }
}

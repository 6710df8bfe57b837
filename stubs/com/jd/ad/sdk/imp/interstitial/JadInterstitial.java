// Stand-in for the JD JadYun ad SDK: an interstitial, a blank view of the requested size over the activity.
package com.jd.ad.sdk.imp.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jd.ad.sdk.imp.JadListener;
import com.jd.ad.sdk.work.JadPlacementParams;

public class JadInterstitial {
    /** How long the blank interstitial stays up before it is dismissed. */
    static final long SHOW_MILLIS = 5000;

    private final Activity activity;
    private final JadPlacementParams params;
    private final JadListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private View view;

    public JadInterstitial(Activity activity, JadPlacementParams params, JadListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        float density = activity.getResources().getDisplayMetrics().density;
        view = new View(activity);
        view.setLayoutParams(new FrameLayout.LayoutParams((int) (params.width * density),
                (int) (params.height * density), Gravity.CENTER));
        view.setOnClickListener(v -> listener.onAdClicked());
        handler.post(() -> {
            listener.onAdLoadSuccess();
            listener.onAdRenderSuccess(view);
        });
    }

    public void showInterstitialAd(Activity activity) {
        if (view == null || view.getParent() != null) return;
        activity.addContentView(view, view.getLayoutParams());
        listener.onAdExposure();
        // The blank view removes itself after SHOW_MILLIS, and no load or render failure is ever
        // reported, unlike the JD SDK, whose interstitial is closed by the user.
        handler.postDelayed(() -> {
            if (view != null && view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
                listener.onAdDismissed();
            }
        }, SHOW_MILLIS);
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        if (view != null && view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        view = null;
    }
}

// Stand-in for the JD JadYun ad SDK: a splash, a blank view that reports its exposure once shown and is dismissed after its time.
package com.jd.ad.sdk.imp.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.jd.ad.sdk.imp.JadListener;
import com.jd.ad.sdk.work.JadPlacementParams;

public class JadSplash {
    /** How long the blank splash stays up before it is dismissed. */
    static final long SHOW_MILLIS = 5000;

    private final Activity activity;
    private final JadPlacementParams params;
    private final JadListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public JadSplash(Activity activity, JadPlacementParams params, JadListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        View view = new View(activity);
        view.setOnClickListener(v -> listener.onAdClicked());
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                listener.onAdExposure();
                handler.postDelayed(() -> {
                    if (v.getParent() != null) {
                        ((ViewGroup) v.getParent()).removeView(v);
                        listener.onAdDismissed();
                    }
                }, SHOW_MILLIS);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        handler.post(() -> {
            listener.onAdLoadSuccess();
            listener.onAdRenderSuccess(view);
        });
    }
}

// Stand-in for the Pangle (CSJ) ad SDK: a splash, a blank view shown once attached and timed over after its countdown.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class TTSplashAd {
    /** How long the blank splash counts down before it is over. */
    static final long SHOW_MILLIS = 5000;

    private final View view;
    private AdInteractionListener listener;
    private TTAppDownloadListener downloadListener;
    private boolean countdown = true;

    TTSplashAd(Context context) {
        view = new View(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        view.setOnClickListener(v -> {
            if (listener != null) listener.onAdClicked(v, getInteractionType());
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                if (listener != null) listener.onAdShow(v, getInteractionType());
                if (countdown) new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    if (listener != null) listener.onAdTimeOver();
                }, SHOW_MILLIS);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public View getSplashView() {
        return view;
    }

    /** A blank ad opens nothing: 0, never {@link TTAdConstant#INTERACTION_TYPE_DOWNLOAD}. */
    public int getInteractionType() {
        return 0;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    /** The app counts down itself: no time-over from the stand-in. */
    public void setNotAllowSdkCountdown() {
        countdown = false;
    }

    public interface AdInteractionListener {
        void onAdShow(View view, int type);

        void onAdClicked(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}

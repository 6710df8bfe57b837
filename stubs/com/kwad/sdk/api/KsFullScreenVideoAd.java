// Stand-in for the Kuaishou ad SDK: a full-screen video shown as a blank full-screen view.
package com.kwad.sdk.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

/**
 * A full-screen video that can be shown once: it covers the activity with a blank view for five
 * seconds, then reports the end and the dismissal. Unlike the real SDK, it plays no video and
 * ignores the play config.
 */
public class KsFullScreenVideoAd {
    /** How long the blank "video" plays before it ends and the page is dismissed. */
    static final long PLAY_MILLIS = 5000;

    private FullScreenVideoAdInteractionListener listener;
    private boolean enabled = true;

    KsFullScreenVideoAd() {
    }

    public boolean isAdEnable() {
        return enabled;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        if (!enabled) return;
        enabled = false;
        View view = new View(activity);
        view.setOnClickListener(v -> {
            if (listener != null) listener.onAdClicked();
        });
        activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (listener != null) listener.onVideoPlayStart();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
            if (listener != null) {
                listener.onVideoPlayEnd();
                listener.onPageDismiss();
            }
        }, PLAY_MILLIS);
    }

    public interface FullScreenVideoAdInteractionListener {
        void onVideoPlayStart();

        void onAdClicked();

        void onVideoPlayEnd();

        void onVideoPlayError(int code, int extra);

        void onSkippedVideo();

        void onPageDismiss();
    }
}

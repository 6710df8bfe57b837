// Stand-in for the Tencent GDT (YLH) ad SDK: an interstitial (or full-screen video) shown as a blank full-screen view.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.compliance.DownloadConfirmListener;

public class UnifiedInterstitialAD {
    /** How long the blank ad stays up before it closes. */
    static final long SHOW_MILLIS = 5000;

    private final Activity activity;
    private final UnifiedInterstitialADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private UnifiedInterstitialMediaListener mediaListener;
    private DownloadConfirmListener downloadConfirmListener;
    private VideoOption videoOption;
    private int minVideoDuration;
    private int maxVideoDuration;
    private boolean valid;
    private View view;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void setVideoOption(VideoOption option) {
        videoOption = option;
    }

    public void setMinVideoDuration(int seconds) {
        minVideoDuration = seconds;
    }

    public void setMaxVideoDuration(int seconds) {
        maxVideoDuration = seconds;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener listener) {
        mediaListener = listener;
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
        downloadConfirmListener = listener;
    }

    /**
     * Always succeeds without a network request and never calls onNoAD or onRenderFail; the video
     * options and durations are ignored, and the media listener is never called.
     */
    public void loadAD() {
        handler.post(() -> {
            valid = true;
            listener.onADReceive();
            listener.onRenderSuccess();
        });
    }

    public void loadFullScreenAD() {
        handler.post(() -> {
            valid = true;
            listener.onADReceive();
            listener.onVideoCached();
            listener.onRenderSuccess();
        });
    }

    public boolean isValid() {
        return valid;
    }

    /** A blank ad has no video; 1 stands for a single picture. */
    public int getAdPatternType() {
        return 1;
    }

    public void show() {
        showIn(activity);
    }

    public void showFullScreenAD(Activity activity) {
        showIn(activity);
    }

    private void showIn(Activity activity) {
        if (!valid || view != null) return;
        valid = false;
        view = new View(activity);
        view.setOnClickListener(v -> listener.onADClicked());
        activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onADOpened();
        listener.onADExposure();
        // Closes on its own after SHOW_MILLIS; the real ad stays until the user or close()
        // dismisses it.
        handler.postDelayed(this::close, SHOW_MILLIS);
    }

    /** Closes the ad if it is showing. */
    public void close() {
        if (view == null) return;
        handler.removeCallbacksAndMessages(null);
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        view = null;
        listener.onADClosed();
    }

    public void destroy() {
        valid = false;
        handler.removeCallbacksAndMessages(null);
        if (view != null && view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        view = null;
    }
}

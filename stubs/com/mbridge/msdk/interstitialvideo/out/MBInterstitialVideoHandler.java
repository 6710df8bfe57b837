// Stand-in for the Mintegral (MBridge) ad SDK: an interstitial video shown as a blank full-screen view.
package com.mbridge.msdk.interstitialvideo.out;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.mbridge.msdk.out.MBridgeIds;

/**
 * Load becomes ready on the next main-thread turn without any network request. Show then covers
 * the activity with a blank view for five seconds, then reports completion and close. Unlike the
 * real SDK, nothing plays.
 */
public class MBInterstitialVideoHandler {
    /** How long the blank "video" plays before it completes and closes. */
    static final long PLAY_MILLIS = 5000;

    private final Context context;
    private final MBridgeIds ids;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private InterstitialVideoListener listener;
    private boolean ready;

    public MBInterstitialVideoHandler(Context context, String placementId, String unitId) {
        this.context = context;
        this.ids = new MBridgeIds(placementId, unitId);
    }

    public void setInterstitialVideoListener(InterstitialVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        handler.post(() -> {
            ready = true;
            if (listener != null) {
                listener.onLoadSuccess(ids);
                listener.onVideoLoadSuccess(ids);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        if (!ready || !(context instanceof Activity)) return;
        ready = false;
        View view = new View(context);
        view.setOnClickListener(v -> {
            if (listener != null) listener.onVideoAdClicked(ids);
        });
        ((Activity) context).addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (listener != null) listener.onAdShow(ids);
        handler.postDelayed(() -> {
            if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
            if (listener != null) {
                listener.onVideoComplete(ids);
                listener.onAdClose(ids, null);
            }
        }, PLAY_MILLIS);
    }

    public void clearVideoCache() {
        ready = false;
    }
}

// Stand-in for the Tencent GDT (YLH) ad SDK: a reward video shown as a blank full-screen view.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.compliance.DownloadConfirmListener;

import java.util.HashMap;

public class RewardVideoAD {
    /** How long the blank "video" plays before it completes, rewards and closes. */
    static final long PLAY_MILLIS = 5000;

    private final Context context;
    private final RewardVideoADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ServerSideVerificationOptions verificationOptions;
    private DownloadConfirmListener downloadConfirmListener;
    private boolean loaded;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this(context, posId, listener, true);
    }

    /**
     * volumeOn is ignored here.
     */
    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.context = context;
        this.listener = listener;
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        verificationOptions = options;
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
        downloadConfirmListener = listener;
    }

    /**
     * Always succeeds without a network request.
     */
    public void loadAD() {
        handler.post(() -> {
            loaded = true;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public void showAD() {
        if (context instanceof Activity) showAD((Activity) context);
    }

    public void showAD(Activity activity) {
        // like the SDK, shows on the main thread whatever thread calls
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(() -> showAD(activity));
            return;
        }
        if (!loaded) return;
        loaded = false;
        View view = new View(activity);
        view.setOnClickListener(v -> listener.onADClick());
        activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onADShow();
        listener.onADExpose();
        // Completes, rewards with an empty map and closes on its own after PLAY_MILLIS; the real
        // SDK plays a video and waits for the user to close it.
        handler.postDelayed(() -> {
            if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
            listener.onVideoComplete();
            listener.onReward(new HashMap<>());
            listener.onADClose();
        }, PLAY_MILLIS);
    }
}

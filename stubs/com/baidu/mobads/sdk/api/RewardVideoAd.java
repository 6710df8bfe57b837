// Stand-in for the Baidu Mobads ad SDK: a reward video shown as a blank full-screen view.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class RewardVideoAd {
    /** How long the blank "video" plays before it completes, rewards and closes. */
    static final long PLAY_MILLIS = 5000;

    private final Context context;
    private final RewardVideoAdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ready;

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void load() {
        handler.post(() -> {
            ready = true;
            listener.onAdLoaded();
            listener.onVideoDownloadSuccess();
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        if (!ready || !(context instanceof Activity)) return;
        ready = false;
        View view = new View(context);
        view.setOnClickListener(v -> listener.onAdClick());
        ((Activity) context).addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onAdShow();
        handler.postDelayed(() -> {
            if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
            listener.playCompletion();
            listener.onRewardVerify(true);
            listener.onAdClose(1f);
        }, PLAY_MILLIS);
    }

    /**
     * The app's code names these callbacks two ways: by their names, and by the short names
     * a(), b() ... that the fn SDK's listener implements. Each named callback hands on to its short
     * name, so either kind of listener hears every event.
     */
    public interface RewardVideoAdListener {
        default void onAdLoaded() { b(); }

        default void onVideoDownloadSuccess() { e(); }

        default void onVideoDownloadFailed() { d(); }

        default void onAdShow() { c(); }

        default void onAdClick() { a(); }

        default void playCompletion() { f(); }

        default void onRewardVerify(boolean verified) { a(verified); }

        default void onAdSkip(float playScale) { b(playScale); }

        default void onAdClose(float playScale) { a(playScale); }

        default void onAdFailed(String reason) { a(reason); }

        default void a() {}

        default void b() {}

        default void c() {}

        default void d() {}

        default void e() {}

        default void f() {}

        default void a(String reason) {}

        default void a(boolean verified) {}

        default void a(float playScale) {}

        default void b(float playScale) {}
    }
}

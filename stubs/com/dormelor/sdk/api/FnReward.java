// Stand-in for the DormeLor ad SDK (com.dormelor.sdk, closed and obfuscated): reward video.
package com.dormelor.sdk.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * One shared reward video: load() reports loaded on the main thread; show() plays it through:
 * shown, exposed, completed, rewarded, closed.
 */
public class FnReward {
    private static FnReward instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private FnRewardListener listener;
    private boolean loaded;

    public static synchronized FnReward getInstance() {
        if (instance == null) {
            instance = new FnReward();
        }
        return instance;
    }

    public void load(Activity activity, String adsId, FnRewardListener listener) {
        this.listener = listener;
        handler.post(() -> {
            if (TextUtils.isEmpty(adsId)) {
                listener.onVideoError(40001, "ads id empty", "");
                return;
            }
            loaded = true;
            listener.onLoad();
        });
    }

    public void show() {
        if (!loaded || listener == null) {
            return;
        }
        loaded = false;
        handler.post(() -> {
            listener.onAdShow();
            listener.onExpose();
            listener.onComplete();
            listener.onReward();
            listener.onAdClose();
        });
    }
}

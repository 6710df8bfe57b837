// Stand-in for the DormeLor ad SDK (com.dormelor.sdk, closed and obfuscated): splash ad.
package com.dormelor.sdk.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

/**
 * Loads a blank splash view on the main thread; show() puts it in the container, reports the
 * exposure and dismisses after 5 s; a tap reports a click and dismisses at once.
 */
public class FnSplash {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private View view;
    private FnBaseListener listener;

    public void loadAd(Activity activity, String adsId, FnBaseListener listener) {
        this.listener = listener;
        handler.post(() -> {
            if (TextUtils.isEmpty(adsId)) {
                listener.a(40001, "ads id empty", "");
                return;
            }
            view = new View(activity);
            listener.d();
        });
    }

    public void show(ViewGroup container) {
        if (view == null) {
            return;
        }
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.c();
        Runnable dismiss = () -> {
            if (view.getParent() != null) {
                container.removeView(view);
                listener.b();
            }
        };
        view.setOnClickListener(v -> {
            listener.a();
            handler.removeCallbacks(dismiss);
            dismiss.run();
        });
        handler.postDelayed(dismiss, 5000);
    }
}

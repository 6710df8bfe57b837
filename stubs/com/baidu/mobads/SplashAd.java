// Stand-in for the Baidu Mobads ad SDK (old API): a splash that loads and shows at once as a blank view, dismissed after its time.
package com.baidu.mobads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class SplashAd {
    /** How long the blank splash stays up before it is dismissed. */
    static final long SHOW_MILLIS = 5000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final View view;

    public SplashAd(Context context, ViewGroup container, SplashAdListener listener, String adPlaceId,
                    boolean canClick, String extra) {
        view = new View(context);
        view.setOnClickListener(v -> listener.onAdClick());
        handler.post(() -> {
            listener.onADLoaded();
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            listener.onAdPresent();
            handler.postDelayed(() -> {
                container.removeView(view);
                listener.onAdDismissed();
            }, SHOW_MILLIS);
        });
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
    }
}

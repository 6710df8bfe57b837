// Stand-in for the Oneway ad SDK: a splash shown as a blank view that finishes after its time.
package mobi.oneway.export.Ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import mobi.oneway.export.AdListener.OWSplashAdListener;

public class OWSplashAd {
    /** How long the blank splash stays up before it finishes. */
    static final long SHOW_MILLIS = 5000;

    private final Activity activity;
    private final OWSplashAdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public OWSplashAd(Activity activity, String placementId, OWSplashAdListener listener, int timeoutMillis) {
        this.activity = activity;
        this.listener = listener;
    }

    public void loadSplashAd() {
        handler.post(listener::onAdReady);
    }

    public void showSplashAd(ViewGroup container) {
        View view = new View(activity);
        view.setOnClickListener(v -> listener.onAdClick());
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onAdShow();
        handler.postDelayed(() -> {
            container.removeView(view);
            listener.onAdFinish();
        }, SHOW_MILLIS);
    }

    public void destory() {
        handler.removeCallbacksAndMessages(null);
    }
}

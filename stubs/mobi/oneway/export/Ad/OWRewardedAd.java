// Stand-in for the Oneway ad SDK: a rewarded video shown as a blank full-screen view.
package mobi.oneway.export.Ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import mobi.oneway.export.AdListener.OWRewardedAdListener;
import mobi.oneway.export.enums.OnewayAdCloseType;

public class OWRewardedAd {
    /** How long the blank "video" plays before it finishes and closes. */
    static final long PLAY_MILLIS = 5000;

    private final String tag;
    private final OWRewardedAdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ready;

    public OWRewardedAd(Activity activity, String tag, OWRewardedAdListener listener) {
        this.tag = tag;
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(() -> {
            ready = true;
            listener.onAdReady();
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Activity activity) {
        if (!ready) return;
        ready = false;
        View view = new View(activity);
        view.setOnClickListener(v -> listener.onAdClick(tag));
        activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onAdShow(tag);
        handler.postDelayed(() -> {
            if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
            listener.onAdFinish(tag, OnewayAdCloseType.COMPLETED, null);
            listener.onAdClose(tag, OnewayAdCloseType.COMPLETED);
        }, PLAY_MILLIS);
    }

    public void destory() {
        ready = false;
        handler.removeCallbacksAndMessages(null);
    }
}

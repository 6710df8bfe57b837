// Stand-in for the DXYS ad SDK: a reward video shown as a blank full-screen view.
package pro.dxys.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import pro.dxys.ad.listener.OnAdSdkRewardListener;

public class AdSdkReward {
    /** How long the blank "video" plays before it completes and closes. */
    static final long PLAY_MILLIS = 5000;

    private final Activity activity;
    private final OnAdSdkRewardListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public AdSdkReward(Activity activity, OnAdSdkRewardListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void load() {
        handler.post(listener::b);
    }

    public void show() {
        View view = new View(activity);
        activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        listener.a(true);
        listener.d();
        handler.postDelayed(() -> {
            if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
            listener.c();
            listener.e();
        }, PLAY_MILLIS);
    }
}

// Stand-in for the DXYS ad SDK: a splash shown as a blank view in its container, closed after its time.
package pro.dxys.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import pro.dxys.ad.listener.OnAdSdkSplashListener;

public class AdSdkSplash {
    /** How long the blank splash stays up before it closes. */
    static final long SHOW_MILLIS = 5000;

    private final Activity activity;
    private final ViewGroup container;
    private final OnAdSdkSplashListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public AdSdkSplash(Activity activity, ViewGroup container, OnAdSdkSplashListener listener) {
        this.activity = activity;
        this.container = container;
        this.listener = listener;
    }

    public void load() {
        handler.post(listener::b);
    }

    public void show() {
        View view = new View(activity);
        view.setOnClickListener(v -> listener.a(true, ""));
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        listener.a();
        handler.postDelayed(() -> {
            container.removeView(view);
            listener.c();
        }, SHOW_MILLIS);
    }
}

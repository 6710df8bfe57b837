// Stand-in for the Tencent GDT (YLH) ad SDK: a splash shown as a blank view that is dismissed after its time.
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.compliance.DownloadConfirmListener;

public class SplashAD {
    /** How long the blank splash stays up before it is dismissed. */
    static final long SHOW_MILLIS = 5000;
    /** How long a fetched splash stays valid. */
    static final long VALID_MILLIS = 30 * 60 * 1000;

    private final Context context;
    private final SplashADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private DownloadConfirmListener downloadConfirmListener;

    /**
     * posId and timeoutMillis are ignored and nothing is fetched over the network, whereas the GDT
     * SDK loads a splash for that placement and calls onNoAD when the fetch fails or times out.
     */
    public SplashAD(Context context, String posId, SplashADListener listener, int timeoutMillis) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * skipView is dropped, so no custom skip button is wired up, unlike the GDT SDK, which uses
     * this view as the skip control.
     */
    public SplashAD(Context context, View skipView, String posId, SplashADListener listener, int timeoutMillis) {
        this(context, posId, listener, timeoutMillis);
    }

    public SplashAD(Context context, String posId, SplashADListener listener) {
        this(context, posId, listener, 0);
    }

    /**
     * The listener is stored but never called, because this blank splash offers no download.
     */
    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
        downloadConfirmListener = listener;
    }

    public void fetchAdOnly() {
        handler.post(() -> listener.onADLoaded(SystemClock.elapsedRealtime() + VALID_MILLIS));
    }

    public void fetchAndShowIn(ViewGroup container) {
        handler.post(() -> {
            listener.onADLoaded(SystemClock.elapsedRealtime() + VALID_MILLIS);
            showAd(container);
        });
    }

    public void showAd(ViewGroup container) {
        View view = new View(context);
        view.setOnClickListener(v -> listener.onADClicked());
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onADPresent();
        listener.onADExposure();
        // onADTick fires only once, with the full 5000 ms, and no countdown follows; the GDT SDK
        // reports the remaining time repeatedly while the splash is up.
        listener.onADTick(SHOW_MILLIS);
        handler.postDelayed(() -> {
            container.removeView(view);
            listener.onADDismissed();
        }, SHOW_MILLIS);
    }
}

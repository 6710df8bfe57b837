// Stand-in for the Tencent GDT (YLH) ad SDK: a banner that loads at once as a blank view filling this one.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.comm.compliance.DownloadConfirmListener;

public class UnifiedBannerView extends FrameLayout {
    private final UnifiedBannerADListener listener;
    private DownloadConfirmListener downloadConfirmListener;
    private int refreshSeconds;
    private boolean loaded;
    private boolean exposed;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
    }

    /**
     * Stored only; the real SDK reloads the banner at this interval.
     */
    public void setRefresh(int seconds) {
        refreshSeconds = seconds;
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
        downloadConfirmListener = listener;
    }

    /**
     * Always succeeds with a blank view, never onNoAD, unlike the real SDK's network request.
     */
    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> {
            removeAllViews();
            View view = new View(getContext());
            view.setOnClickListener(v -> listener.onADClicked());
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            loaded = true;
            listener.onADReceive();
            if (isAttachedToWindow()) expose();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded) expose();
    }

    private void expose() {
        if (exposed) return;
        exposed = true;
        listener.onADExposure();
    }

    public void destroy() {
        removeAllViews();
    }
}

// Stand-in for the Mintegral (MBridge) ad SDK: a banner that loads at once as a blank view filling this one.
package com.mbridge.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

public class MBBannerView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MBridgeIds ids;
    private BannerAdListener listener;
    private boolean allowShowCloseBtn;
    private int refreshTime;
    private boolean loaded;
    private boolean impressed;

    public MBBannerView(Context context) {
        super(context);
    }

    public void init(BannerSize size, String placementId, String unitId) {
        ids = new MBridgeIds(placementId, unitId);
    }

    public void setAllowShowCloseBtn(boolean allow) {
        allowShowCloseBtn = allow;
    }

    /**
     * Stored only; the real SDK refreshes the banner at this interval.
     */
    public void setRefreshTime(int seconds) {
        refreshTime = seconds;
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    /**
     * Always succeeds with a blank view, never onLoadFailed; the real SDK requests an ad from its
     * servers.
     */
    public void load() {
        handler.post(() -> {
            removeAllViews();
            View view = new View(getContext());
            view.setOnClickListener(v -> {
                if (listener != null) listener.onClick(ids);
            });
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            loaded = true;
            if (listener != null) listener.onLoadSuccessed(ids);
            if (isAttachedToWindow()) impress();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded) impress();
    }

    private void impress() {
        if (impressed) return;
        impressed = true;
        if (listener != null) listener.onLogImpression(ids);
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        removeAllViews();
    }
}

// Stand-in for the Baidu Mobads ad SDK: a banner that loads at once as a blank view filling this one.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import org.json.JSONObject;

public class AdView extends RelativeLayout {
    private AdViewListener listener;
    private boolean loaded;
    private boolean shown;

    /**
     * This stub ignores the ad place id, size and autoPlay and sends no request; the blank ad is
     * ready on the next main-thread turn.
     */
    public AdView(Context context, AttributeSet attrs, boolean autoPlay, AdSize size, String adPlaceId) {
        super(context, attrs);
        new Handler(Looper.getMainLooper()).post(() -> {
            View view = new View(context);
            view.setOnClickListener(v -> {
                if (listener != null) listener.onAdClick(new JSONObject());
            });
            addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            loaded = true;
            if (listener != null) listener.onAdReady(this);
            if (isAttachedToWindow()) show();
        });
    }

    public void setListener(AdViewListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded) show();
    }

    private void show() {
        if (shown) return;
        shown = true;
        if (listener != null) listener.onAdShow(new JSONObject());
    }

    public void destroy() {
        removeAllViews();
    }
}

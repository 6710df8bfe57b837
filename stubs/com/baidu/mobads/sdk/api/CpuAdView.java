// Stand-in for the Baidu Mobads ad SDK: a content (CPU) view; its content is a blank view, shown once attached.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Map;

public class CpuAdView extends FrameLayout {
    private final CpuAdViewInternalStatusListener listener;
    private boolean requested;
    private boolean shown;

    public CpuAdView(Context context, String appId, int channelId, CPUWebAdRequestParam param,
                     CpuAdViewInternalStatusListener listener) {
        super(context);
        this.listener = listener;
    }

    public void requestData() {
        removeAllViews();
        View view = new View(getContext());
        view.setOnClickListener(v -> listener.b());
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        requested = true;
        if (isAttachedToWindow()) show();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (requested) show();
    }

    private void show() {
        if (shown) return;
        shown = true;
        listener.c("");
    }

    /** The content view events (short names, as the app's code has them). */
    public interface CpuAdViewInternalStatusListener {
        /** Content shown. */
        void c(String info);

        /** Ad shown. */
        void b(String info);

        /** Content clicked. */
        void b();

        /** Ad clicked. */
        void a();

        /** Landing page content status. */
        void a(Map<String, Object> status);

        /** Landing page left. */
        void c();

        /** Failed. */
        void a(String message);
    }
}

// Stand-in for the Tencent GDT (YLH) ad SDK: a template ad; rendering fills it with a blank view of the ad size.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.comm.compliance.DownloadConfirmListener;

public class NativeExpressADView extends FrameLayout {
    private final ADSize size;
    private final NativeExpressAD.NativeExpressADListener listener;
    private NativeExpressMediaListener mediaListener;
    private DownloadConfirmListener downloadConfirmListener;
    private boolean rendered;
    private boolean exposed;

    NativeExpressADView(Context context, ADSize size, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.size = size;
        this.listener = listener;
    }

    public void setMediaListener(NativeExpressMediaListener listener) {
        mediaListener = listener;
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
        downloadConfirmListener = listener;
    }

    /**
     * Fills itself with a blank view; a positive size is dp times density, else match parent width
     * or wrap height. It never calls onRenderFail or the media listener.
     */
    public void render() {
        new Handler(Looper.getMainLooper()).post(() -> {
            removeAllViews();
            float density = getResources().getDisplayMetrics().density;
            View view = new View(getContext());
            view.setOnClickListener(v -> listener.onADClicked(this));
            addView(view, new LayoutParams(
                    size.width > 0 ? (int) (size.width * density) : LayoutParams.MATCH_PARENT,
                    size.height > 0 ? (int) (size.height * density) : LayoutParams.WRAP_CONTENT));
            rendered = true;
            listener.onRenderSuccess(this);
            if (isAttachedToWindow()) expose();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (rendered) expose();
    }

    private void expose() {
        if (exposed) return;
        exposed = true;
        listener.onADExposure(this);
    }

    public void destroy() {
        removeAllViews();
    }
}

// Stand-in for the Kuaishou ad SDK: a feed ad, a blank view shown once attached.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * A feed ad shown as one blank view that reports a show on its first attach, and reports clicks.
 * Unlike the real SDK, it stores its play config but never uses it, and it never reports a
 * dislike.
 */
public class KsFeedAd {
    private final int width;
    private AdInteractionListener listener;
    private KsAdVideoPlayConfig videoPlayConfig;
    private View view;

    KsFeedAd(int width) {
        this.width = width;
    }

    /** A blank ad has no material; 0 stands for none. */
    public int getMaterialType() {
        return 0;
    }

    public void setVideoPlayConfig(KsAdVideoPlayConfig config) {
        videoPlayConfig = config;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getFeedView(Context context) {
        if (view != null) return view;
        view = new View(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        view.setOnClickListener(v -> {
            if (listener != null) listener.onAdClicked();
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                if (listener != null) listener.onAdShow();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }

    public interface AdInteractionListener {
        void onAdShow();

        void onAdClicked();

        void onDislikeClicked();

        default void onDownloadTipsDialogShow() {
        }

        default void onDownloadTipsDialogDismiss() {
        }
    }
}

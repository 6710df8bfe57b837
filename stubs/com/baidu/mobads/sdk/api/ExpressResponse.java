// Stand-in for the Baidu Mobads ad SDK: one express ad, a blank view; shown once attached, clicks reported.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class ExpressResponse {
    private final View view;
    private ExpressInteractionListener interactionListener;
    private ExpressAdDownloadWindowListener privacyListener;
    private ExpressDislikeListener dislikeListener;
    private boolean shown;

    ExpressResponse(Context context) {
        view = new View(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        view.setOnClickListener(v -> {
            if (interactionListener != null) interactionListener.a();
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (shown || interactionListener == null) return;
                shown = true;
                interactionListener.b();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public View getExpressAdView() {
        return view;
    }

    public void setInteractionListener(ExpressInteractionListener listener) {
        this.interactionListener = listener;
    }

    public void setAdPrivacyListener(ExpressAdDownloadWindowListener listener) {
        this.privacyListener = listener;
    }

    public void setAdDislikeListener(ExpressDislikeListener listener) {
        this.dislikeListener = listener;
    }

    public void render() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (interactionListener != null) interactionListener.a(view, view.getWidth(), view.getHeight());
        });
    }

    /** The express ad events (short names, as the app's code has them). */
    public interface ExpressInteractionListener {
        /** Rendered, with the view and its size. */
        void a(View view, float width, float height);

        /** Render failed. */
        void a(View view, String message, int code);

        /** Exposed. */
        void b();

        /** Clicked. */
        void a();

        /** Union (logo) clicked. */
        void c();
    }

    public interface ExpressDislikeListener {
        void onDislikeWindowShow();

        void onDislikeItemClick(String reason);

        void onDislikeWindowClose();
    }

    /** The download and privacy window events (short names, as the app's code has them). */
    public interface ExpressAdDownloadWindowListener {
        /** Download window shown. */
        void b();

        /** Download window closed. */
        void a();

        /** Permission page shown. */
        void d();

        /** Permission page closed. */
        void c();

        /** Privacy link clicked. */
        void e();
    }
}

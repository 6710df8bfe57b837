// Stand-in for the Sigmob (WindAd) ad SDK: one native ad; a blank one has no video to play.
package com.sigmob.windad.natives;

import android.app.Activity;

import com.sigmob.windad.WindAdError;

public class WindNativeAdData {
    private DislikeInteractionCallback dislikeCallback;

    public void setDislikeInteractionCallback(Activity activity, DislikeInteractionCallback callback) {
        this.dislikeCallback = callback;
    }

    public void startVideo() {
    }

    public void pauseVideo() {
    }

    public void stopVideo() {
    }

    public interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }

    /** The native video events (short names, as the app's code has them). */
    public interface NativeADMediaListener {
        /** Video loaded. */
        void b();

        /** Started. */
        void e();

        /** Paused. */
        void c();

        /** Resumed. */
        void d();

        /** Completed. */
        void a();

        /** Error. */
        void a(WindAdError error);
    }
}

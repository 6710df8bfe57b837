// Stand-in for the Mintegral (MBridge) ad SDK: the native ad callbacks (short names, as the app's code has them).
package com.mbridge.msdk.out;

import java.util.List;

public class NativeListener {

    public interface NativeAdListener {
        /** Loaded, with the ads and the template type. */
        void a(List<Campaign> campaigns, int type);

        /** Failed, with a message. */
        void a(String message);

        /** Frames loaded. */
        void a(List<Frame> frames);

        /** Impression, with the type. */
        void a(int type);

        /** Clicked. */
        void a(Campaign campaign);
    }

    public interface NativeTrackingListener {
        boolean a();

        void a(Campaign campaign);

        void a(Campaign campaign, String message);

        void b(Campaign campaign, String message);

        void c(Campaign campaign, String message);

        /** Download started. */
        void c(Campaign campaign);

        /** Download finished. */
        void b(Campaign campaign);

        /** Download progress. */
        void a(int progress);

        void d(Campaign campaign);
    }
}

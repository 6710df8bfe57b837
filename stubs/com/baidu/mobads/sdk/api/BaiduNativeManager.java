// Stand-in for the Baidu Mobads ad SDK: loads one express (template) ad at once, as a blank view.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

public class BaiduNativeManager {
    private final Context context;

    public BaiduNativeManager(Context context, String adPlaceId) {
        this.context = context;
    }

    public void loadExpressAd(RequestParameters parameters, ExpressAdListener listener) {
        List<ExpressResponse> ads = Collections.singletonList(new ExpressResponse(context));
        new Handler(Looper.getMainLooper()).post(() -> listener.a(ads));
    }

    /** The express ad load callbacks (short names, as the app's code has them). */
    public interface ExpressAdListener {
        /** Loaded. */
        void a(List<ExpressResponse> ads);

        /** No ad, with code and message. */
        void b(int code, String message);

        /** Render failed, with code and message. */
        void a(int code, String message);

        /** Video downloaded. */
        void c();

        /** Video download failed. */
        void b();

        /** Landing page closed. */
        void a();
    }
}

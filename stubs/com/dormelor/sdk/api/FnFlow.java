// Stand-in for the DormeLor ad SDK (com.dormelor.sdk, closed and obfuscated): feed ads.
package com.dormelor.sdk.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads count blank feed views on the main thread; a tap on one reports a click.
 */
public class FnFlow {
    public void loadAd(Activity activity, String adsId, int count, FnFlowListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(adsId)) {
                listener.onError(40001, "ads id empty", "");
                return;
            }
            List<View> views = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                View view = new View(activity);
                view.setOnClickListener(v -> listener.onClick());
                views.add(view);
            }
            listener.onLoaded(views);
        });
    }
}

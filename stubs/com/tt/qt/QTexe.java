// Stand-in for the QT ad SDK: the task entry (called by reflection) reports completion at once.
package com.tt.qt;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class QTexe {

    public static void task(Context context, String appKey, String adsId, String appId, int secret, l callback) {
        new Handler(Looper.getMainLooper()).post(callback::onComplete);
    }
}

// Stand-in for the Xiaomi market update SDK (com.xiaomi.market.sdk): the Xiaomi market can't be
// reached here, so a check answers 3 (no network) or 5 (no update information), on the main thread.
package com.xiaomi.market.sdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public class XiaomiUpdateAgent {
    public static final int STATUS_NO_NET = 3;
    public static final int STATUS_FAILED = 5;

    private static boolean autoPopup = true;
    private static XiaomiUpdateListener listener;

    public static void setUpdateAutoPopup(boolean popup) {
        autoPopup = popup;
    }

    public static void setUpdateListener(XiaomiUpdateListener updateListener) {
        listener = updateListener;
    }

    public static void update(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        final int status = info != null && info.isConnected() ? STATUS_FAILED : STATUS_NO_NET;
        final XiaomiUpdateListener target = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (target != null) target.onUpdateReturned(status, null);
            }
        });
    }

    /** Installs a package the market downloaded; the market never downloads one here. */
    public static void arrange() {
    }
}

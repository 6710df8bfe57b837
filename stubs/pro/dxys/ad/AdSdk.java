// Stand-in for the DXYS ad SDK: init (called by reflection) reports success without network.
package pro.dxys.ad;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

public class AdSdk {
    static String appId;

    public static void init(Application application, String appId, OnAdSdkInitListener listener) {
        AdSdk.appId = appId;
        new Handler(Looper.getMainLooper()).post(listener::b);
    }

    public interface OnAdSdkInitListener {
        /** Failed. */
        void a();

        /** Succeeded. */
        void b();
    }
}

// Stand-in for the Kuaishou ad SDK: init reports success without network; hands out the load manager.
package com.kwad.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class KsAdSDK {
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    public static void init(Context context, SdkConfig config) {
        if (config.initCallback != null) new Handler(Looper.getMainLooper()).post(config.initCallback::onSuccess);
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}

// Stand-in for the TopOn (AnyThink) ad SDK: init succeeds without network.
package com.anythink.core.api;

import android.content.Context;

public class ATSDK {
    static String appId;

    public static void init(Context context, String appId, String appKey) {
        ATSDK.appId = appId;
    }
}

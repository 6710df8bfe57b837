// Stand-in for the Pangle GroMore mediation SDK: init succeeds without network.
package com.bytedance.msdk.api;

import android.content.Context;

public class TTMediationAdSdk {
    static String appId;

    public static void initialize(Context context, String appId) {
        TTMediationAdSdk.appId = appId;
    }
}

// Stand-in for the BeiZi fusion ad SDK: settings and init, which succeed without network.
package com.beizi.fusion;

import android.content.Context;

public class BeiZis {
    static String appId;

    public static void init(Context context, String appId) {
        BeiZis.appId = appId;
    }

    public static void setOaidVersion(String version) {
    }

    public static void setDownloadDirect(boolean direct) {
    }
}

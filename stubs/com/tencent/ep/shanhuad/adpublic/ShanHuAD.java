// Stand-in for the Tencent ShanHu ad SDK: init succeeds without network.
package com.tencent.ep.shanhuad.adpublic;

import android.content.Context;

public class ShanHuAD {
    static String appId;

    public static void init(Context context, String appId) {
        ShanHuAD.appId = appId;
    }
}

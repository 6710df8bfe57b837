// Stand-in for the Alibaba cloud code ad SDK: init (called by reflection) succeeds without network.
package com.alibaba.sdk.android.cloudcode;

import android.content.Context;

public class CloudCodeInitializer {

    public static void init(Context context, String secretKey, String appId) {
    }
}

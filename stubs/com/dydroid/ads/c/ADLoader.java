// Stand-in for the Dydroid ad SDK: init succeeds without network.
package com.dydroid.ads.c;

import android.content.Context;

public class ADLoader {
    static AdClientConfig config;

    public static void init(Context context, AdClientConfig config) {
        ADLoader.config = config;
    }
}

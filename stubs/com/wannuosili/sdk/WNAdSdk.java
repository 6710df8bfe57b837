// Stand-in for the Wannuosili ad SDK: the entry point that hands out the ad manager.
package com.wannuosili.sdk;

public class WNAdSdk {
    private static final WNAdManager MANAGER = new WNAdManager();

    public static WNAdManager getAdManager() {
        return MANAGER;
    }
}

// Stand-in for the Baidu Mobads ad SDK (old API): what the SDK may read from the device.
package com.baidu.mobads;

public class MobadsPermissionSettings {
    static boolean readDeviceId;
    static boolean appList;

    public static void setPermissionReadDeviceID(boolean allowed) {
        readDeviceId = allowed;
    }

    public static void setPermissionAppList(boolean allowed) {
        appList = allowed;
    }
}

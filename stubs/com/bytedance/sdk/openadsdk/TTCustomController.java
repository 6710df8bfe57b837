// Stand-in for the Pangle (CSJ) ad SDK: what the app lets the SDK read from the device.
package com.bytedance.sdk.openadsdk;

public abstract class TTCustomController {

    public abstract boolean isCanUseLocation();
}

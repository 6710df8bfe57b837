// Stand-in for the Tencent GDT (YLH) ad SDK: version information.
package com.qq.e.comm.managers.status;

public class SDKStatus {

    /** The stand-in has no version of its own. */
    public static String getIntegrationSDKVersion() {
        return "";
    }
}

// Stand-in for the DormeLor ad SDK (com.dormelor.sdk, closed and obfuscated): app helper.
package com.dormelor.sdk.common.helper;

public class AppUtils {
    public static String getSdkVersionName() {
        return "5.0.1";
    }
}

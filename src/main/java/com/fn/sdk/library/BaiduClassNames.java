/*
 * Returns fixed strings for reflective access to an ad SDK: binary names of its builder classes
 * (with $ marking the nested Builder), its package, and version values.
 */
package com.fn.sdk.library;

public class BaiduClassNames {
    public static String getCpuBuilderClassName() {
        return "com.baidu.mobads.sdk.api.CPUWebAdRequestParam$Builder";
    }

    public static String getBuilderClassName() {
        return "com.baidu.mobads.sdk.api.BDAdConfig$Builder";
    }

    public static String getRequestParamsBuilderClassName() {
        return "com.baidu.mobads.sdk.api.RequestParameters$Builder";
    }

    public static String getPackageName() {
        return "com.baidu.mobads.sdk.api";
    }

    /**
     * Constants only; nothing here checks that the named classes are present at runtime.
     */
    public static String getVersionCode() {
        return "16";
    }

    public static String getVersionName() {
        return "9.16";
    }

    public static String getMinVersionCode() {
        return "16";
    }
}

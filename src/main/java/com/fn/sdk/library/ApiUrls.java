/*
 * Builds API URLs from a base host, chosen on each call by FnConfig's test flag, followed by "/v3"
 * and then the caller's path.
 */
package com.fn.sdk.library;

import com.fn.sdk.config.FnConfig;

public class ApiUrls {

    // 获取当前url
    public static String getBaseUrl() {
        String url;
        if (FnConfig.config().isTest()) {
            url = "http://sdk.demo.adplatform.example";
        } else {
            url = "https://sdk.adplatform.example";
        }
        return url;
    }

    public static String getApiUrl(String path) {
        return buildApiUrl(path);
    }

    public static String buildApiUrl(String path) {
        // The path is appended unchanged, so "/init" gives the base host plus "/v3/init".
        return getBaseUrl() + "/v3" + path;
    }

}

/*
 * Picks a request's server from its first path segment: the config key is that segment plus
 * "_server", falling back to getUums().getBaseURL(), and only the scheme, host and port are
 * replaced.
 */
package com.ralmenix.smartcommunity.network;

import android.text.TextUtils;

import com.belrelor.retrofitlibrary.ApiConfigProvider;
import com.ralmenix.smartcommunity.MerchantApp;

import okhttp3.HttpUrl;

/**
 * 按路径的第一段(子系统, 如 /mms/...)决定请求发往的服务器: server_config 中配有 mms_server 的,
 * 换成它的协议、主机和端口; 否则换成设置的服务器地址.
 */
public class HoriUrlProcessor {
    private final ApiConfigProvider apiConfigProvider;

    public HoriUrlProcessor(ApiConfigProvider apiConfigProvider) {
        this.apiConfigProvider = apiConfigProvider;
    }

    public HttpUrl process(HttpUrl url) {
        String server = null;
        if (apiConfigProvider != null && !url.pathSegments().isEmpty()) {
            // For a path /mms/order/list the key looked up is mms_server.
            server = apiConfigProvider.getApiConfig(url.pathSegments().get(0) + "_server");
        }
        if (TextUtils.isEmpty(server)) {
            server = MerchantApp.getInstance().getUums().getBaseURL();
        }
        HttpUrl target = HttpUrl.parse(server);
        // A server string that cannot be parsed leaves the URL as it was instead of failing the
        // request.
        if (target == null) {
            return url;
        }
        return url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
    }
}

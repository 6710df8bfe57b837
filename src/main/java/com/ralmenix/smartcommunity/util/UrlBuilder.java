/*
 * Builds a URL step by step through chained calls on one mutable string. setUrl or append must
 * come first, since the other steps call methods on url directly.
 */
package com.ralmenix.smartcommunity.util;

import android.text.TextUtils;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.util.link.LinkChecker;

public class UrlBuilder {

    private String url;

    public UrlBuilder append(String path) {
        if (TextUtils.isEmpty(this.url)) {
            this.url = path;
        } else {
            this.url = this.url.concat(path);
        }
        return this;
    }

    public UrlBuilder setUrl(String url) {
        this.url = LocationRequest.getServerUrl(url);
        return this;
    }

    /**
     * Inserts ?r=<current millis> before every "#/", so a/app#/home becomes
     * a/app?r=<millis>#/home; a URL without "#/" is unchanged.
     */
    public UrlBuilder addTimestamp() {
        url = url.replace("#/",
                "?r=" + System.currentTimeMillis() + "#/");
        return this;
    }

    public UrlBuilder addSignature() {
        url = LinkChecker.convertUrl(url, true);
        return this;
    }

    public String getUrl() {
        return url;
    }

    public UrlBuilder stripQuery() {
        url = LinkChecker.stripQuery(url);
        return this;
    }


    public UrlBuilder appendVersionName() {
        if (!url.contains("&lxjversionsName=") && !url.contains("?lxjversionsName=") ) {
            // A URL ending in "#/" gets a fresh "?" even when it already holds one. So a?x=1 gets
            // &lxjversionsName=, but a?x=1#/ gets ?lxjversionsName= after the hash.
            if (url.contains("?") && !url.endsWith("#/")) {
                url = url + "&lxjversionsName=" + MerchantApp.getAppVersionName();
            } else {
                url = url + "?lxjversionsName=" + MerchantApp.getAppVersionName();
            }
        }
        return this;
    }
}

/*
 * Request body with only an app version, a platform code and a signature, the same three fields
 * RewardByTokenRequest holds alongside its token and ad data.
 */
package com.ralmenix.smartcommunity.network.request.AdToken;

public class RewardVideoTokenRequest {
    private String appVersion;
    /**
     * Defaults to 0 when never set.
     */
    private int os;
    private String sign;

    public String getAppVersion() {
        return this.appVersion;
    }

    public int getOs() {
        return this.os;
    }

    public String getSign() {
        return this.sign;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setOs(int os) {
        this.os = os;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}

/*
 * Ad types that can be requested, each mapped to its request parameter value.
 */
package com.norvabex.sspsdk.constant;

/**
 * 请求的广告类型，value 为请求参数的值
 */
public enum AdType {
    SPLASH("splash"),
    BANNER("banner"),
    ROLL("roll"),
    REWARD("reward");

    private final String value;

    AdType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}

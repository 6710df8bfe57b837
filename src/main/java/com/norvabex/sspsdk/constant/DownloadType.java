/*
 * Click-through modes, each paired with the string the ad service uses for it.
 */
package com.norvabex.sspsdk.constant;

/**
 * 广告的点击方式
 */
public enum DownloadType {
    UNKNOWN(""),
    /** 打开落地页 */
    LANDING_PAGE("landing"),
    /** 唤起应用 */
    DEEPLINK("deeplink"),
    /** 直接下载应用 */
    DIRECT_DOWNLOAD("download");

    private final String value;

    DownloadType(String value) {
        this.value = value;
    }

    /**
     * 按接口返回的值取点击方式，未知的值为 UNKNOWN
     */
    public static DownloadType of(String value) {
        // Linear scan. null equals no constant's value, so it yields UNKNOWN, as does any
        // unrecognised string.
        for (DownloadType type : values()) {
            if (type.value.equals(value)) {
                return type;
            }
        }
        return UNKNOWN;
    }
}

/*
 * Latest app version: version string, download url, description and update level. isUpdate is a
 * string, so it has to be compared with string equality, e.g. "2".equals(getIsUpdate()) for a
 * forced update.
 */
package com.ralmenix.smartcommunity.uums.response;

/**
 * 最新版本. isUpdate: 0 不需更新, 1 可更新, 2 强制更新
 */
public class GetLatestSoftwareVersionResponseJson extends ResponseJson {
    private String version;
    private String url;
    private String description;
    private String isUpdate;
    private String isChannel;
    private String status;

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }

    public String getDescription() {
        return description;
    }

    public String getIsUpdate() {
        return isUpdate;
    }

    public String getIsChannel() {
        return isChannel;
    }

    public String getStatus() {
        return status;
    }
}

/*
 * Request body reporting a download status for a given configuration version, built on the shared
 * base request model.
 */
package com.ralmenix.vdoortr.models.request;

public class ConfigUpdateNotifyRequest extends BaseRequestModel {
    private String configVersion;
    private String downloadStatus;

    /**
     * The download status comes first and the configuration version second, the reverse of the
     * field order.
     */
    public ConfigUpdateNotifyRequest(String downloadStatus, String configVersion) {
        this.downloadStatus = downloadStatus;
        this.configVersion = configVersion;
    }

    public ConfigUpdateNotifyRequest() {
    }

    public String getConfigVersion() {
        return this.configVersion;
    }

    public String getDownloadStatus() {
        return this.downloadStatus;
    }

    public void setConfigVersion(String configVersion) {
        this.configVersion = configVersion;
    }

    public void setDownloadStatus(String downloadStatus) {
        this.downloadStatus = downloadStatus;
    }
}

/*
 * Request body carrying a configuration version, a dedicated number and a serial number, built on
 * the shared base request model. It is filled either through the three-argument constructor or
 * through setters on an empty instance.
 */
package com.ralmenix.vdoortr.models.request;

public class ConfigInformRequest extends BaseRequestModel {
    private String configVersion;
    private String dedicatedNumber;
    private String serialNumber;

    public ConfigInformRequest(String configVersion, String dedicatedNumber, String serialNumber) {
        this.configVersion = configVersion;
        this.dedicatedNumber = dedicatedNumber;
        this.serialNumber = serialNumber;
    }

    /**
     * All three fields stay null until a setter assigns them.
     */
    public ConfigInformRequest() {
    }

    public String getConfigVersion() {
        return this.configVersion;
    }

    public String getDedicatedNumber() {
        return this.dedicatedNumber;
    }

    public String getSerialNumber() {
        return this.serialNumber;
    }

    public void setConfigVersion(String configVersion) {
        this.configVersion = configVersion;
    }

    public void setDedicatedNumber(String dedicatedNumber) {
        this.dedicatedNumber = dedicatedNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }
}

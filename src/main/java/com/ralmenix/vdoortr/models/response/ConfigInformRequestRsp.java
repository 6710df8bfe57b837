/*
 * Response model for a configuration inform request, carrying fault details and an integer upgrade
 * status on top of the shared base response model.
 */
package com.ralmenix.vdoortr.models.response;

public class ConfigInformRequestRsp extends BaseResponseModel {
    private String faultCode;
    private String faultText;
    /**
     * As a primitive int this reads 0 when left unset, for example after the no-argument
     * constructor, so zero cannot be told apart from "not provided".
     */
    private int upgradeStatus;

    public ConfigInformRequestRsp(String faultCode, String faultText, int upgradeStatus) {
        this.faultCode = faultCode;
        this.faultText = faultText;
        this.upgradeStatus = upgradeStatus;
    }

    public ConfigInformRequestRsp() {
    }

    public String getFaultCode() {
        return this.faultCode;
    }

    public String getFaultText() {
        return this.faultText;
    }

    public int getUpgradeStatus() {
        return this.upgradeStatus;
    }

    public void setFaultCode(String faultCode) {
        this.faultCode = faultCode;
    }

    public void setFaultText(String faultText) {
        this.faultText = faultText;
    }

    public void setUpgradeStatus(int upgradeStatus) {
        this.upgradeStatus = upgradeStatus;
    }
}

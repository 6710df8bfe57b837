/*
 * Response model for an authentication request, carrying a fault code, fault text and platform
 * category on top of the shared base response model.
 */
package com.ralmenix.vdoortr.models.response;

public class AuthenticationRequestRsp extends BaseResponseModel {
    /**
     * Fault code and text are plain strings, and this class does not interpret them.
     */
    private String faultCode;
    private String faultText;
    private String platformCategory;

    public String getFaultCode() {
        return this.faultCode;
    }

    public String getFaultText() {
        return this.faultText;
    }

    public String getPlatformCategory() {
        return this.platformCategory;
    }

    public void setFaultCode(String faultCode) {
        this.faultCode = faultCode;
    }

    public void setFaultText(String faultText) {
        this.faultText = faultText;
    }

    public void setPlatformCategory(String platformCategory) {
        this.platformCategory = platformCategory;
    }
}

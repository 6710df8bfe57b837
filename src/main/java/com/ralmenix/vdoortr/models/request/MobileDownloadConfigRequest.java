/*
 * Request body holding only the dedicated number whose mobile configuration is asked for, set by
 * constructor or setter.
 */
package com.ralmenix.vdoortr.models.request;

public class MobileDownloadConfigRequest extends BaseRequestModel {
    private String dedicatedNumber;

    public MobileDownloadConfigRequest(String dedicatedNumber) {
        this.dedicatedNumber = dedicatedNumber;
    }

    public MobileDownloadConfigRequest() {
    }

    public String getDedicatedNumber() {
        return this.dedicatedNumber;
    }

    public void setDedicatedNumber(String dedicatedNumber) {
        this.dedicatedNumber = dedicatedNumber;
    }
}

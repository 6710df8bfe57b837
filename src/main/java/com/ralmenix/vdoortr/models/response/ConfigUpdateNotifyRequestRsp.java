/*
 * Response model for a configuration update notification, holding a message type plus fault code
 * and text. Unlike the other response models here, it does not extend the shared base response
 * model.
 */
package com.ralmenix.vdoortr.models.response;

public class ConfigUpdateNotifyRequestRsp {
    private String faultCode;
    private String faultText;
    private String msgType;

    /**
     * The message type comes first, ahead of the fault code and fault text.
     */
    public ConfigUpdateNotifyRequestRsp(String msgType, String faultCode, String faultText) {
        this.msgType = msgType;
        this.faultCode = faultCode;
        this.faultText = faultText;
    }

    public ConfigUpdateNotifyRequestRsp() {
    }

    public String getFaultCode() {
        return this.faultCode;
    }

    public String getFaultText() {
        return this.faultText;
    }

    public String getMsgType() {
        return this.msgType;
    }

    public void setFaultCode(String faultCode) {
        this.faultCode = faultCode;
    }

    public void setFaultText(String faultText) {
        this.faultText = faultText;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }
}

/*
 * Stamps each request with the simple name of its runtime class, so each subclass gets its own
 * msgType.
 */
package com.ralmenix.vdoortr.models.request;

/**
 * 请求报文的基类: msgType 为请求类名, 随报文一起发给平台
 */
public class BaseRequestModel {
    private String msgType = getClass().getSimpleName();

    public String getMsgType() {
        return this.msgType;
    }
}

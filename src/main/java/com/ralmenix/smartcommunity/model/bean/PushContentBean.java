/*
 * Carries the fields of a single push message as a mutable holder, with one getter and one setter
 * per field and no logic of its own.
 */
package com.ralmenix.smartcommunity.model.bean;

public class PushContentBean {

    private String callId;
    private String cmd;
    private String message;
    private String msgId;
    /**
     * msgTime is a primitive long, so a message that never had it set reads as 0 rather than null.
     * This class does not fix the unit of the value.
     */
    private long msgTime;
    private String ringTone;
    private String title;

    public String getCallId() {
        return callId;
    }

    public String getCmd() {
        return cmd;
    }

    public String getMessage() {
        return message;
    }

    public String getMsgId() {
        return msgId;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public String getRingTone() {
        return ringTone;
    }

    public String getTitle() {
        return title;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public void setRingTone(String ringTone) {
        this.ringTone = ringTone;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

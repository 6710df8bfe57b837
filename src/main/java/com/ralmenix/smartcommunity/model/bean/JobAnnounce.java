/*
 * Pairs a type string with a BaseAnnounceContent body for a repair or complaint push, so the body
 * offers only the shared notice fields.
 */
package com.ralmenix.smartcommunity.model.bean;

/**
 * 报修/投诉工单推送
 */
public class JobAnnounce {
    private String type;
    private BaseAnnounceContent content;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public BaseAnnounceContent getContent() {
        return content;
    }

    public void setContent(BaseAnnounceContent content) {
        this.content = content;
    }
}

/*
 * Pairs a type string with a BillAnnounceContent body for a bill push; BillAnnounceContent adds
 * nothing to BaseAnnounceContent, so the body carries only the shared notice fields.
 */
package com.ralmenix.smartcommunity.model.bean;

/**
 * 账单推送
 */
public class BillAnnounce {
    private String type;
    private BillAnnounceContent content;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public BillAnnounceContent getContent() {
        return content;
    }

    public void setContent(BillAnnounceContent content) {
        this.content = content;
    }
}

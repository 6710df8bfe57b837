/*
 * Pairs a type string with an AnnounceContent body for a property notice push; both are set and
 * read directly with no checks.
 */
package com.ralmenix.smartcommunity.model.bean;

/**
 * 物业公告推送
 */
public class Announce {
    private String type;
    private AnnounceContent content;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public AnnounceContent getContent() {
        return content;
    }

    public void setContent(AnnounceContent content) {
        this.content = content;
    }
}

/*
 * Describes one circle with id, name, icon, content text and a follow flag, all as plain string
 * properties with getters and setters.
 */
package com.ralmenix.smartcommunity.model.bean;

/**
 * 圈子
 */
public class NewCircleModel {
    private String id;
    private String name;
    private String icon;
    private String content;
    /**
     * followFlag is a string, not a boolean, so callers compare its text; it stays null until set.
     */
    private String followFlag;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFollowFlag() {
        return followFlag;
    }

    public void setFollowFlag(String followFlag) {
        this.followFlag = followFlag;
    }
}

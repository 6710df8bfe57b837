/*
 * Holds a main account unbind notice as a type string and a plain content string, unlike the
 * announce types, whose content is a nested object.
 */
package com.ralmenix.smartcommunity.model.bean;

/**
 * 主账号解除绑定通知
 */
public class UnbindNotifyBean {
    private String type;
    private String content;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

/*
 * Holds a title text passed from a web page in a single message string.
 */
package com.ralmenix.smartcommunity.model.bean;

/**
 * 网页传来的标题文字
 */
public class WebJsData {
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}

/*
 * Holds a single URL string passed from a web page, with a getter and setter.
 */
package com.ralmenix.smartcommunity.model.bean;

/**
 * 网页传来的链接
 */
public class UrlBean {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

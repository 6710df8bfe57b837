/*
 * Carries the URL, int type and title that a web page passes when it asks to open a new page. The
 * setters store the values as given, without checks.
 */
package com.ralmenix.smartcommunity.datasource.model.mall;

/**
 * 网页打开新页面的参数
 */
public class ShowPageBean {
    private String url;
    private int type;
    private String title;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

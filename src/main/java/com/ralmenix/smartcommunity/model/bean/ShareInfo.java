/*
 * Holds the content, image address, title and target address for one share action. It is built
 * either empty and then filled through the setters, or all at once through the four-argument
 * constructor.
 */
package com.ralmenix.smartcommunity.model.bean;

public class ShareInfo {
    //分享的内容
    private String content;
    //分享图片的地址
    private String imagUrl;
    //分享标题
    private String title;
    //目标的Url
    private String targerLink;

    public String getContent() {
        return content;
    }

    public String getImagUrl() {
        return imagUrl;
    }

    public String getTargerLink() {
        return targerLink;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImagUrl(String imagUrl) {
        this.imagUrl = imagUrl;
    }

    public void setTargerLink(String targerLink) {
        this.targerLink = targerLink;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ShareInfo() {
    }

    /**
     * This takes imagUrl first and content second, unlike the field order. All four parameters are
     * Strings, so swapped arguments compile without error.
     */
    public ShareInfo(String imagUrl, String content, String title, String targerLink) {
        this.imagUrl = imagUrl;
        this.content = content;
        this.title = title;
        this.targerLink = targerLink;
    }
}

/*
 * Share content holding a title, content, target link and image URL, all as strings.
 */
package com.ralmenix.smartcommunity.uums.response;

public class FriendShareResponse extends ResponseJson{
    //  "title":标题
    //  "content":内容
    //  "targerLink":跳转链接
    //  "imagUrl":配图链接
    private String title;
    private String content;
    private String targerLink;
    private String imagUrl;

    /**
     * Declared explicitly, because the four-argument constructor would otherwise remove the
     * default no-arg constructor.
     */
    public FriendShareResponse() {
    }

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

    /**
     * Arguments run title, content, targerLink, imagUrl, all Strings, so two swapped arguments
     * still compile.
     */
    public FriendShareResponse(String title, String content, String targerLink, String imagUrl) {
        this.title = title;
        this.content = content;
        this.targerLink = targerLink;
        this.imagUrl = imagUrl;
    }
}

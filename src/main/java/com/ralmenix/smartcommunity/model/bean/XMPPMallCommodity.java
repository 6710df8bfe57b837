/*
 * Holds a product message as title, msgMark and publish time strings.
 */
package com.ralmenix.smartcommunity.model.bean;

/**
 * 商品消息
 */
public class XMPPMallCommodity {
    private String title;
    private String msgMark;
    /**
     * Kept as text and not parsed, like BaseAnnounceContent's field of the same name.
     */
    private String publishTime;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMsgMark() {
        return msgMark;
    }

    public void setMsgMark(String msgMark) {
        this.msgMark = msgMark;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }
}

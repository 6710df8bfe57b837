/*
 * Holds a single message's title, publish time and remark as plain strings, each null until set;
 * the accessors store and return them unchanged, and publishTime is never parsed here.
 */
package com.ralmenix.smartcommunity.uums.response;

/**
 * 单条消息数据
 */
public class QueryMessageUnit extends ResponseJson {
    private String messageTitle = null;
    private String publishTime = null;
    private String messageRemark = null;

    public String getMessageRemark() {
        return messageRemark;
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setMessageRemark(String messageRemark) {
        this.messageRemark = messageRemark;
    }

    public void setMessageTitle(String messageTitle) {
        this.messageTitle = messageTitle;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }
}

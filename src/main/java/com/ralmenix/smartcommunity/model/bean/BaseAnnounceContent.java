/*
 * Holds the fields shared by notice bodies: AnnounceContent and BillAnnounceContent extend it, and
 * JobAnnounce uses it directly as its content type.
 */
package com.ralmenix.smartcommunity.model.bean;

/**
 * 物业通知内容
 */
public class BaseAnnounceContent {
    private String id;
    private String title;
    private String subType;
    private String msgRemark;
    /**
     * Kept as a raw string and not parsed, so ordering or formatting by time is left to callers,
     * and a malformed value is not rejected here.
     */
    private String publishTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public String getMsgRemark() {
        return msgRemark;
    }

    public void setMsgRemark(String msgRemark) {
        this.msgRemark = msgRemark;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }
}

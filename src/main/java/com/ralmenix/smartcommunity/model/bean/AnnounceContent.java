/*
 * Extends BaseAnnounceContent with an area name and a page URL, so one object exposes the shared
 * notice fields plus these two.
 */
package com.ralmenix.smartcommunity.model.bean;

/**
 * 物业公告内容
 */
public class AnnounceContent extends BaseAnnounceContent {
    private String areaName;
    private String msgPageUrl;

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getMsgPageUrl() {
        return msgPageUrl;
    }

    public void setMsgPageUrl(String msgPageUrl) {
        this.msgPageUrl = msgPageUrl;
    }
}

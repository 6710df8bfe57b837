/*
 * Holds one friend request as plain mutable fields, each with its own getter and setter, and no
 * checks or defaults beyond the Java ones.
 */
package com.ralmenix.smartcommunity.model.bean;

/**
 * 好友申请
 */
public class AddFriendBean {
    private String jid;
    private String alias;
    private String info;
    private String areaInfo;
    private String fromHeadImg;
    /**
     * Stored as an int with no range check, so a bean whose setStatus was never called reports 0,
     * and a caller that treats 0 as a real state cannot tell it apart from unset.
     */
    private int status;

    public String getJid() {
        return jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getAreaInfo() {
        return areaInfo;
    }

    public void setAreaInfo(String areaInfo) {
        this.areaInfo = areaInfo;
    }

    public String getFromHeadImg() {
        return fromHeadImg;
    }

    public void setFromHeadImg(String fromHeadImg) {
        this.fromHeadImg = fromHeadImg;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

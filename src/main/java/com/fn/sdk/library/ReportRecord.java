/*
 * A plain bean holding one report row: an int id and nine string fields, each reached only through
 * its getter and setter. Nothing is validated or defaulted, so any unset string stays null and an
 * unset id stays 0. Serialization goes through the getters, so renaming a getter changes the key
 * it is written under.
 */
package com.fn.sdk.library;

/**
 * 请求上报表的一行, 上传时由 fastjson 序列化
 */
public class ReportRecord {
    private int id;
    /**
     * The order this row reports on.
     */
    private String orderId;
    /**
     * The channel id of the ad source.
     */
    private String channelId;
    /**
     * fnAppId and fnAdsId hold the platform's own app and ad ids; thAppId and thAdsId hold the
     * third-party channel's ids.
     */
    private String fnAppId;
    private String fnAdsId;
    private String thAppId;
    private String thAdsId;
    /**
     * State and both times are free-form strings; no format is enforced here.
     */
    private String reportState;
    private String reportTime;
    private String createTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getFnAppId() {
        return fnAppId;
    }

    public void setFnAppId(String fnAppId) {
        this.fnAppId = fnAppId;
    }

    public String getFnAdsId() {
        return fnAdsId;
    }

    public void setFnAdsId(String fnAdsId) {
        this.fnAdsId = fnAdsId;
    }

    public String getThAppId() {
        return thAppId;
    }

    public void setThAppId(String thAppId) {
        this.thAppId = thAppId;
    }

    public String getThAdsId() {
        return thAdsId;
    }

    public void setThAdsId(String thAdsId) {
        this.thAdsId = thAdsId;
    }

    public String getReportState() {
        return reportState;
    }

    public void setReportState(String reportState) {
        this.reportState = reportState;
    }

    public String getReportTime() {
        return reportTime;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}

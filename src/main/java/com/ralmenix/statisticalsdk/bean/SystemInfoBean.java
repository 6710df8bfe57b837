/*
 * Holds a snapshot of device and user details as thirteen independent strings, filled one by one
 * through setters and read back through matching getters. No field has a default, so each stays
 * null until set, and no value is checked or formatted.
 */
package com.ralmenix.statisticalsdk.bean;

/**
 * 手机系统信息
 */

public class SystemInfoBean {

    private String imei;//终端编码
    private String model;//终端型号
    private String brand;//厂商
    private String operator;//电信运营商
    private String version;//系统版本
    private String networkingWay;//联网方式
    private String channel;//市场信息
    private String organizationSeq;// 社区id
    private String userAccount;// 用户帐号
    /**
     * Unlike the timestamped click records, nothing fills this automatically; the caller must
     * supply the time text through setCreatTime.
     */
    private String creatTime;//统计时间
    private String imsi;
    private String distinguishability;
    /**
     * Free text like the rest; nothing here limits it to particular values, unlike the click
     * records whose system field starts as "2".
     */
    private String system;//系统

    public String getBrand() {
        return brand;
    }

    public String getChannel() {
        return channel;
    }

    public String getCreatTime() {
        return creatTime;
    }

    public String getDistinguishability() {
        return distinguishability;
    }

    /**
     * Bean introspection derives the property name IMEI from getIMEI, because both leading letters
     * are capitals, so that property name differs from the field name imei; getIMSI works the same
     * way.
     */
    public String getIMEI() {
        return imei;
    }

    public String getIMSI() {
        return imsi;
    }

    public String getModel() {
        return model;
    }

    public String getNetworkingWay() {
        return networkingWay;
    }

    public String getOperator() {
        return operator;
    }

    public String getOrganizationSeq() {
        return organizationSeq;
    }

    public String getSystem() {
        return system;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public String getVersion() {
        return version;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }

    public void setDistinguishability(String distinguishability) {
        this.distinguishability = distinguishability;
    }

    /**
     * Stores the given value in the lower-case field imei; any string, null included, is accepted.
     */
    public void setIMEI(String imei) {
        this.imei = imei;
    }

    public void setIMSI(String imsi) {
        this.imsi = imsi;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setNetworkingWay(String networkingWay) {
        this.networkingWay = networkingWay;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setOrganizationSeq(String organizationSeq) {
        this.organizationSeq = organizationSeq;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}

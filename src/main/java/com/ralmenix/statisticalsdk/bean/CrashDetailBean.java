/*
 * Groups device facts and an exception stack trace for one crash; all fourteen fields are set only
 * through the constructor and have no accessors, so code outside the class reads them only by
 * reflection, as a JSON library does.
 */
package com.ralmenix.statisticalsdk.bean;

/**
 * 崩溃详情：设备信息加异常堆栈，转成json存入CrashBean.detail
 */
public class CrashDetailBean {
    private String brand;//厂商
    private String model;//终端型号
    private String system;//系统
    private String distinguishability;//分辨率
    private String operator;//电信运营商
    private String networkingWay;//联网方式
    private String version;//系统版本
    private String channel;//市场信息
    private String userAccount;//用户帐号
    private String organizationSeq;//社区id
    private String creatTime;//统计时间
    private String imei;//终端编码
    private String imsi;
    private String stackTrace;//异常堆栈

    /**
     * Argument order follows field order; since almost all arguments are strings, swapping two
     * still compiles and stores each value in the wrong field.
     */
    public CrashDetailBean(String brand, String model, String system, String distinguishability,
                           String operator, String networkingWay, String version, String channel,
                           String userAccount, String organizationSeq, String creatTime,
                           String imei, String imsi, String stackTrace) {
        this.brand = brand;
        this.model = model;
        this.system = system;
        this.distinguishability = distinguishability;
        this.operator = operator;
        this.networkingWay = networkingWay;
        this.version = version;
        this.channel = channel;
        this.userAccount = userAccount;
        this.organizationSeq = organizationSeq;
        this.creatTime = creatTime;
        this.imei = imei;
        this.imsi = imsi;
        this.stackTrace = stackTrace;
    }
}

/*
 * Holds one entry of the user's prize list as ten plain strings. It is filled either field by
 * field through the setters after the no-argument constructor, or all at once through the
 * ten-argument constructor. No method here checks, parses or converts any value.
 */
package com.ralmenix.smartcommunity.model.bean;

/**
 * 我的奖品列表的简单Model
 */
public class PrizeModel {
    private String id;
    private String awardId;//奖品ID
    private String awardName;//奖品名称
    private String attribute;//奖品类型
    private String awardCode;//奖品编号
    /**
     * The status stays a raw three-digit code string. Nothing in this class maps it to a label or
     * rejects codes outside the listed set, so any comparison has to use the exact string, such as
     * "001".
     */
    private String status;//奖品状态 //001-待领取、002-待寄送、003-待发货、004-待收货、005-待回复、006-已领取、007-已放弃领取
    /**
     * Both times are kept as unparsed strings. Deciding whether a prize has passed its deadline
     * needs parsing outside this class.
     */
    private String prizedrawTime;//获取时间
    private String effectiveEndTime;//截至时间
    private String picThumbUrl;//奖品图片
    private String picOriginalUrl;//奖品原图地址

    /**
     * Leaves every field null until a setter or the full constructor assigns it.
     */
    public PrizeModel() {
    }

    public String getAttribute() {
        return attribute;
    }

    public String getAwardCode() {
        return awardCode;
    }

    public String getAwardId() {
        return awardId;
    }

    public String getAwardName() {
        return awardName;
    }

    public String getEffectiveEndTime() {
        return effectiveEndTime;
    }

    public String getId() {
        return id;
    }

    public String getPicOriginalUrl() {
        return picOriginalUrl;
    }

    public String getPicThumbUrl() {
        return picThumbUrl;
    }

    public String getPrizedrawTime() {
        return prizedrawTime;
    }

    public String getStatus() {
        return status;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public void setAwardCode(String awardCode) {
        this.awardCode = awardCode;
    }

    public void setAwardId(String awardId) {
        this.awardId = awardId;
    }

    public void setAwardName(String awardName) {
        this.awardName = awardName;
    }

    public void setEffectiveEndTime(String effectiveEndTime) {
        this.effectiveEndTime = effectiveEndTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPicOriginalUrl(String picOriginalUrl) {
        this.picOriginalUrl = picOriginalUrl;
    }

    public void setPicThumbUrl(String picThumbUrl) {
        this.picThumbUrl = picThumbUrl;
    }

    public void setPrizedrawTime(String prizedrawTime) {
        this.prizedrawTime = prizedrawTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * The parameter order puts awardName before attribute and differs from the getter order.
     * Because all ten parameters are Strings, swapping two arguments compiles silently and stores
     * values in the wrong fields.
     */
    public PrizeModel(String id, String awardId, String awardName, String attribute, String awardCode, String status, String prizedrawTime, String effectiveEndTime, String picThumbUrl, String picOriginalUrl) {
        this.id = id;
        this.awardId = awardId;
        this.awardName = awardName;
        this.attribute = attribute;
        this.awardCode = awardCode;
        this.status = status;
        this.prizedrawTime = prizedrawTime;
        this.effectiveEndTime = effectiveEndTime;
        this.picThumbUrl = picThumbUrl;
        this.picOriginalUrl = picOriginalUrl;
    }
}

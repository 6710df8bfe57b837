/*
 * Holds prize details as flat fields: four id strings, original and thumbnail picture URLs, the
 * fufen and subCount ints, and surplusNum. Unlike PrizeDrawByDoorResponse it has no obj, link or
 * totalFufen, and its implicit no-argument constructor leaves every field null or 0.
 */
package com.ralmenix.smartcommunity.uums.response;

public class PrizeSimpleResponse extends ResponseJson {
    private String awardId;
    private String exchangeAwardId;
    private int fufen;
    private String fufenActivityId;
    private String id;
    private String picOriginalUrl;
    private String picThumbUrl;
    private int subCount;
    /**
     * surplusNum is a string while subCount is an int, so using surplusNum as a number needs
     * parsing, and it is null when never set.
     */
    private String surplusNum;

    public String getAwardId() {
        return awardId;
    }

    public String getExchangeAwardId() {
        return exchangeAwardId;
    }

    public int getFufen() {
        return fufen;
    }

    public String getFufenActivityId() {
        return fufenActivityId;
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

    public int getSubCount() {
        return subCount;
    }

    public String getSurplusNum() {
        return surplusNum;
    }

    public void setAwardId(String awardId) {
        this.awardId = awardId;
    }

    public void setExchangeAwardId(String exchangeAwardId) {
        this.exchangeAwardId = exchangeAwardId;
    }

    public void setFufen(int fufen) {
        this.fufen = fufen;
    }

    public void setFufenActivityId(String fufenActivityId) {
        this.fufenActivityId = fufenActivityId;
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

    public void setSubCount(int subCount) {
        this.subCount = subCount;
    }

    public void setSurplusNum(String surplusNum) {
        this.surplusNum = surplusNum;
    }
}

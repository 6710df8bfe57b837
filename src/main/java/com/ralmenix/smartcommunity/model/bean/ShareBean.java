/*
 * Bundles the data for sharing a won prize: its name, its image address, and a points total with
 * its activity period. It implements Serializable so it can go wherever Java serialization is
 * used.
 */
package com.ralmenix.smartcommunity.model.bean;

import java.io.Serializable;

public class ShareBean implements Serializable {
    private String awardName;//奖品名称
    private String picOriginalUrl;//奖品原图地址
    /**
     * totalFufen is a primitive int, so it reads 0 when never set.
     */
    private int totalFufen;//获得总福分
    private String fufenActivityId;//获得总福分的活动期次

    public String getAwardName() {
        return awardName;
    }

    public String getFufenActivityId() {
        return fufenActivityId;
    }

    public String getPicOriginalUrl() {
        return picOriginalUrl;
    }

    public int getTotalFufen() {
        return totalFufen;
    }

    public void setAwardName(String awardName) {
        this.awardName = awardName;
    }

    public void setFufenActivityId(String fufenActivityId) {
        this.fufenActivityId = fufenActivityId;
    }

    public void setPicOriginalUrl(String picOriginalUrl) {
        this.picOriginalUrl = picOriginalUrl;
    }

    public void setTotalFufen(int totalFufen) {
        this.totalFufen = totalFufen;
    }
}

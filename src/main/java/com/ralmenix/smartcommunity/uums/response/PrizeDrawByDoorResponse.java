/*
 * Holds a drawn prize: four id strings, a link, original and thumbnail picture URLs, fufen and
 * subCount ints, a PrizeModel in obj, and totalFufen. The only constructor takes obj and
 * totalFufen, so there is no no-argument constructor, and every other field keeps its default of
 * null or 0 until its setter runs.
 */
package com.ralmenix.smartcommunity.uums.response;

import com.ralmenix.smartcommunity.model.bean.PrizeModel;

public class PrizeDrawByDoorResponse extends ResponseJson {
    private String awardId;
    private String exchangeAwardId;
    /**
     * fufen and totalFufen are independent ints, and nothing here derives one from the other, so
     * each must be set separately.
     */
    private int fufen;
    private String fufenActivityId;
    private String id;
    private String link;
    private String picOriginalUrl;
    private String picThumbUrl;
    private int subCount;
    private PrizeModel obj;
    private int totalFufen;
    /**
     * For example, new PrizeDrawByDoorResponse(p, 120) makes getTotalFufen() return 120, while
     * getFufen() and getSubCount() read 0 and getLink() returns null.
     */
    public PrizeDrawByDoorResponse(PrizeModel obj, int totalFufen) {
        this.obj = obj;
        this.totalFufen = totalFufen;
    }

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

    public String getLink() {
        return link;
    }

    public PrizeModel getObj() {
        return obj;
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

    public int getTotalFufen() {
        return totalFufen;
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

    public void setLink(String link) {
        this.link = link;
    }

    public void setObj(PrizeModel obj) {
        this.obj = obj;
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

    public void setTotalFufen(int totalFufen) {
        this.totalFufen = totalFufen;
    }
}

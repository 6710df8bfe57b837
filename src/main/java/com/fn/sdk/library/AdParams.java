/*
 * Holds the identifiers and free-form extras that describe one ad request: app id and secret key,
 * placement, channel, ad id, slot and type, owner, channel and source ids. Every field is public
 * and also has a getter and setter, so callers may use either; nothing is checked or derived here.
 */
package com.fn.sdk.library;

public class AdParams {
    public String appId;
    public String secretKey;
    public String placementCode;
    public String channelName;
    public String adId;
    public String adSlot;
    public String adType;
    public String ownerName;
    public String channelId;
    public String sourceId;
    /**
     * extraInfo, extraData and remark start as the empty string, so their getters return "" rather
     * than null until set; every other field stays null until assigned.
     */
    public String extraInfo = "";
    public String extraData = "";
    public String remark = "";
    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * The secret lives in secretKey, and getAppSecret and setAppSecret are its only accessors;
     * there is no getSecretKey pair.
     */
    public String getAppSecret() {
        return secretKey;
    }

    public void setAppSecret(String secretKey) {
        this.secretKey = secretKey;
    }
    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getExtraInfo(){
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo){
        this.extraInfo = extraInfo;
    }

    public String getExtraData(){
        return extraData;
    }

    public void setExtraData(String extraData){
        this.extraData = extraData;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getPlacementCode() {
        return placementCode;
    }

    public void setPlacementCode(String placementCode) {
        this.placementCode = placementCode;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getAdSlot() {
        return adSlot;
    }

    /**
     * Writes adSlot; the parameter is named slot, but there is no separate slot field.
     */
    public void setAdSlot(String slot) {
        this.adSlot = slot;
    }
}

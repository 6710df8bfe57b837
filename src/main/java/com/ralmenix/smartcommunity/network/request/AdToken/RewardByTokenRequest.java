/*
 * Mutable request body carrying ad-reward data: a token, a signature, encoded payload fields, the
 * app version, a platform code and video details. Every field is set through a plain setter and
 * read back through its matching getter, with no validation and no derived values, so a caller
 * must fill each field it needs before the object is serialized.
 */
package com.ralmenix.smartcommunity.network.request.AdToken;

/**
 * No constructor is declared, so the default one leaves every String field null until it is set.
 */
public class RewardByTokenRequest {
    private String adSlotVideo;
    private String appVersion;
    private String enData;
    /**
     * Primitive, so an unset platform code reads as 0 rather than null.
     */
    private int os;
    private String recordData;
    private String sign;
    private String thirdAdVideo;
    private String token;
    private String videoType;

    public String getAdSlotVideo() {
        return this.adSlotVideo;
    }

    public String getAppVersion() {
        return this.appVersion;
    }

    public String getEnData() {
        return this.enData;
    }

    public int getOs() {
        return this.os;
    }

    public String getRecordData() {
        return this.recordData;
    }

    public String getSign() {
        return this.sign;
    }

    public String getThirdAdVideo() {
        return this.thirdAdVideo;
    }

    public String getToken() {
        return this.token;
    }

    public String getVideoType() {
        return this.videoType;
    }

    public void setAdSlotVideo(String adSlotVideo) {
        this.adSlotVideo = adSlotVideo;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setEnData(String enData) {
        this.enData = enData;
    }

    public void setOs(int os) {
        this.os = os;
    }

    public void setRecordData(String recordData) {
        this.recordData = recordData;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setThirdAdVideo(String thirdAdVideo) {
        this.thirdAdVideo = thirdAdVideo;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }
}

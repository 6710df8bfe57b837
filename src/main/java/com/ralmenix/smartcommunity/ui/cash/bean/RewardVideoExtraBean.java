/*
 * Holds the extra block nested in the video reward beans: an ad slot, an os integer, and the
 * strings recordData, thirdAdVideo, token and videoType. It only stores these values and never
 * parses or checks any of them.
 */
package com.ralmenix.smartcommunity.ui.cash.bean;

public class RewardVideoExtraBean {

    private String adSlotVideo;
    private int os;
    private String recordData;
    /**
     * thirdAdVideo is a String here, while KnifeFailBean, KnifeFailTypeTwoBean and RewardBean keep
     * their own thirdAdVideo as an int, so copying the value between them needs a conversion.
     */
    private String thirdAdVideo;
    private String token;
    private String videoType;

    public String getAdSlotVideo() {
        return adSlotVideo;
    }

    public int getOs() {
        return os;
    }

    public String getRecordData() {
        return recordData;
    }

    public String getThirdAdVideo() {
        return thirdAdVideo;
    }

    public String getToken() {
        return token;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setAdSlotVideo(String adSlotVideo) {
        this.adSlotVideo = adSlotVideo;
    }

    public void setOs(int os) {
        this.os = os;
    }

    public void setRecordData(String recordData) {
        this.recordData = recordData;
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

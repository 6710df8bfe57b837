/*
 * Holds a video reward payload: a video ad slot, a nested RewardVideoExtraBean, port and type
 * integers, and a reward amount. It only stores values; extra is null until set and the integers
 * default to 0.
 */
package com.ralmenix.smartcommunity.ui.cash.bean;

public class RewardVideoBean {

    private String adSlotVideo;
    private RewardVideoExtraBean extra;
    private int port;
    private int rewardAmount;
    private int type;

    public String getAdSlotVideo() {
        return adSlotVideo;
    }

    public RewardVideoExtraBean getExtra() {
        return extra;
    }

    public int getPort() {
        return port;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public int getType() {
        return type;
    }

    public void setAdSlotVideo(String adSlotVideo) {
        this.adSlotVideo = adSlotVideo;
    }

    public void setExtra(RewardVideoExtraBean extra) {
        this.extra = extra;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setRewardAmount(int rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public void setType(int type) {
        this.type = type;
    }

}

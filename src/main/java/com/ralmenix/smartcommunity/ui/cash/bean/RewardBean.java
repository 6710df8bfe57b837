/*
 * Holds one reward payload: the amount, picture and video ad slots with their integer
 * counterparts, and a nested RewardVideoExtraBean. It also carries a videoDoubleNum integer and a
 * list of RewardSignBean entries. Every field is plain storage behind a getter and a setter.
 */
package com.ralmenix.smartcommunity.ui.cash.bean;

import java.util.ArrayList;

public class RewardBean {

    /**
     * Only the field carries the annotation, so callers using getAction or setAction get no
     * deprecation warning.
     */
    @Deprecated
    private int action;
    private String adSlotPic;
    private String adSlotVideo;
    private RewardVideoExtraBean extra;
    private int rewardAmount;
    /**
     * The getter returns and the setter stores this same ArrayList reference, so edits made
     * through either side are shared; the list is null until set.
     */
    private ArrayList<RewardSignBean> signList;
    private int thirdAdPic;
    private int thirdAdVideo;
    private int videoDoubleNum;

    public int getAction() {
        return action;
    }

    public String getAdSlotPic() {
        return adSlotPic;
    }

    public String getAdSlotVideo() {
        return adSlotVideo;
    }

    public RewardVideoExtraBean getExtra() {
        return extra;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public ArrayList<RewardSignBean> getSignList() {
        return signList;
    }

    public int getThirdAdPic() {
        return thirdAdPic;
    }

    public int getThirdAdVideo() {
        return thirdAdVideo;
    }

    public int getVideoDoubleNum() {
        return videoDoubleNum;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setAdSlotPic(String adSlotPic) {
        this.adSlotPic = adSlotPic;
    }

    public void setAdSlotVideo(String adSlotVideo) {
        this.adSlotVideo = adSlotVideo;
    }

    public void setExtra(RewardVideoExtraBean extra) {
        this.extra = extra;
    }

    public void setRewardAmount(int rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public void setSignList(ArrayList<RewardSignBean> signList) {
        this.signList = signList;
    }

    public void setThirdAdPic(int thirdAdPic) {
        this.thirdAdPic = thirdAdPic;
    }

    public void setThirdAdVideo(int thirdAdVideo) {
        this.thirdAdVideo = thirdAdVideo;
    }

    public void setVideoDoubleNum(int videoDoubleNum) {
        this.videoDoubleNum = videoDoubleNum;
    }
}

/*
 * Extends KnifeBaseBean with the same video ad slot, nested RewardVideoExtraBean and thirdAdVideo
 * integer as KnifeFailBean. In place of the revivable integer it carries display text: two button
 * labels and two tip strings. These strings are stored exactly as given, so a null or empty value
 * passes through unchanged to whatever reads it.
 */
package com.ralmenix.smartcommunity.ui.cash.bean;

public class KnifeFailTypeTwoBean extends KnifeBaseBean{
    private String adSlotVideo;
    private RewardVideoExtraBean extra;
    private String restartButtonText;
    private String rewardVideoButtonText;
    private int thirdAdVideo;
    /**
     * tips1 and tips2 are independent fields; nothing here orders, joins or defaults them.
     */
    private String tips1;
    private String tips2;

    public String getAdSlotVideo() {
        return adSlotVideo;
    }

    public RewardVideoExtraBean getExtra() {
        return extra;
    }

    public String getRestartButtonText() {
        return restartButtonText;
    }

    public String getRewardVideoButtonText() {
        return rewardVideoButtonText;
    }

    public int getThirdAdVideo() {
        return thirdAdVideo;
    }

    public String getTips1() {
        return tips1;
    }

    public String getTips2() {
        return tips2;
    }

    public void setAdSlotVideo(String adSlotVideo) {
        this.adSlotVideo = adSlotVideo;
    }

    public void setExtra(RewardVideoExtraBean extra) {
        this.extra = extra;
    }

    public void setRestartButtonText(String restartButtonText) {
        this.restartButtonText = restartButtonText;
    }

    public void setRewardVideoButtonText(String rewardVideoButtonText) {
        this.rewardVideoButtonText = rewardVideoButtonText;
    }

    public void setThirdAdVideo(int thirdAdVideo) {
        this.thirdAdVideo = thirdAdVideo;
    }

    public void setTips1(String tips1) {
        this.tips1 = tips1;
    }

    public void setTips2(String tips2) {
        this.tips2 = tips2;
    }
}

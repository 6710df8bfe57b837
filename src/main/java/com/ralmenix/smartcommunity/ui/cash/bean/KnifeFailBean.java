/*
 * Extends KnifeBaseBean with a video ad slot, a nested RewardVideoExtraBean, a revivable integer
 * and a thirdAdVideo integer. All of these are plain fields with accessors and no checks.
 */
package com.ralmenix.smartcommunity.ui.cash.bean;

public class KnifeFailBean extends KnifeBaseBean {

    private String adSlotVideo;
    /**
     * extra stays null unless it is set, so callers must check it before reading its fields.
     */
    private RewardVideoExtraBean extra;
    private int revivable;
    private int thirdAdVideo;

    public String getAdSlotVideo() {
        return adSlotVideo;
    }

    public RewardVideoExtraBean getExtra() {
        return extra;
    }

    public int getRevivable() {
        return revivable;
    }

    public int getThirdAdVideo() {
        return thirdAdVideo;
    }

    public void setAdSlotVideo(String adSlotVideo) {
        this.adSlotVideo = adSlotVideo;
    }

    public void setExtra(RewardVideoExtraBean extra) {
        this.extra = extra;
    }

    public void setRevivable(int revivable) {
        this.revivable = revivable;
    }

    public void setThirdAdVideo(int thirdAdVideo) {
        this.thirdAdVideo = thirdAdVideo;
    }
}

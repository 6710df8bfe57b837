/*
 * Holds a countdown integer together with an ad picture slot string and an adPic integer. Nothing
 * here changes countdown over time, so the value stays as it was set.
 */
package com.ralmenix.smartcommunity.ui.cash.bean;

public class RewardCountdownBean {

    private int adPic;
    private String adSlotPic;
    private int countdown;

    public int getAdPic() {
        return adPic;
    }

    public String getAdSlotPic() {
        return adSlotPic;
    }

    public int getCountdown() {
        return countdown;
    }

    public void setAdPic(int adPic) {
        this.adPic = adPic;
    }

    public void setAdSlotPic(String adSlotPic) {
        this.adSlotPic = adSlotPic;
    }

    public void setCountdown(int countdown) {
        this.countdown = countdown;
    }
}

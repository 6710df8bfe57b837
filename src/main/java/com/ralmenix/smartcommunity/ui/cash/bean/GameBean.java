/*
 * Holds one game ad configuration as private fields with matching getters and setters, and has no
 * logic of its own. Nothing validates the values: an unset string reads as null and an unset
 * number reads as 0. Callers that use bannerRefreshSec or the banner sizes have to handle 0
 * themselves.
 */
package com.ralmenix.smartcommunity.ui.cash.bean;

public class GameBean {

    private String adSlotPic;
    /**
     * The height and width are floats, so fractional sizes come through unrounded.
     */
    private float bannerAdHeight;
    private float bannerAdWidth;
    private int bannerRefreshSec;
    private int thirdAdPic;
    private int type;
    private String url;

    public String getAdSlotPic() {
        return adSlotPic;
    }

    public float getBannerAdHeight() {
        return bannerAdHeight;
    }

    public float getBannerAdWidth() {
        return bannerAdWidth;
    }

    public int getBannerRefreshSec() {
        return bannerRefreshSec;
    }

    public int getThirdAdPic() {
        return thirdAdPic;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setAdSlotPic(String adSlotPic) {
        this.adSlotPic = adSlotPic;
    }

    public void setBannerAdHeight(float bannerAdHeight) {
        this.bannerAdHeight = bannerAdHeight;
    }

    public void setBannerAdWidth(float bannerAdWidth) {
        this.bannerAdWidth = bannerAdWidth;
    }

    public void setBannerRefreshSec(int bannerRefreshSec) {
        this.bannerRefreshSec = bannerRefreshSec;
    }

    public void setThirdAdPic(int thirdAdPic) {
        this.thirdAdPic = thirdAdPic;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

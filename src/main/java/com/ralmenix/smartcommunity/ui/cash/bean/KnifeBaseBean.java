/*
 * Holds the fields shared by the Knife beans: an ad slot picture string plus port and thirdAdPic
 * integers. The fail, fail-type-two, pass and pass-final beans extend it.
 */
package com.ralmenix.smartcommunity.ui.cash.bean;

public class KnifeBaseBean {

    private String adSlotPic;
    private int port;
    private int thirdAdPic;

    public String getAdSlotPic() {
        return adSlotPic;
    }

    public int getPort() {
        return port;
    }

    public int getThirdAdPic() {
        return thirdAdPic;
    }

    public void setAdSlotPic(String adSlotPic) {
        this.adSlotPic = adSlotPic;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setThirdAdPic(int thirdAdPic) {
        this.thirdAdPic = thirdAdPic;
    }
}

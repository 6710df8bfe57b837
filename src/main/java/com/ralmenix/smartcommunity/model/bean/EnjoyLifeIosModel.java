/*
 * Holds the iOS link settings for one entry; the download, jump and logo URLs each have a getter
 * and a setter.
 */
package com.ralmenix.smartcommunity.model.bean;

public class EnjoyLifeIosModel {

    /**
     * iosDownLoad : http://xiazai.xiazaiba.com/Soft/B/BaiduMap_1.zip
     * iosJumpUrl : https://www.baidu.com/
     * iosLogoUrl : 这是什么也不显示
     */

    private String iosDownLoad;
    /**
     * None of these strings gets a format check; the sample's iosLogoUrl holds text, not a URL.
     */
    private String iosJumpUrl;
    private String ioslogoMesg;
    private int iosLinkType;
    private String iosLogoUrl;

    public String getIosDownLoad() {
        return iosDownLoad;
    }

    public String getIosJumpUrl() {
        return iosJumpUrl;
    }

    public String getIosLogoUrl() {
        return iosLogoUrl;
    }

    public void setIosDownLoad(String iosDownLoad) {
        this.iosDownLoad = iosDownLoad;
    }

    public void setIosJumpUrl(String iosJumpUrl) {
        this.iosJumpUrl = iosJumpUrl;
    }

    public void setIosLogoUrl(String iosLogoUrl) {
        this.iosLogoUrl = iosLogoUrl;
    }


}

/*
 * Holds the Android launch settings for one entry: a package and class name, a jump URL, a
 * download URL, a news channel, a link type, and a logo URL and message. The values are only
 * stored here, and nothing in this class opens an app or a link. The link type is an int while the
 * news channel is a string, so the two must be compared in different ways.
 */
package com.ralmenix.smartcommunity.model.bean;

public class EnjoyLifeAndroidModel {

    /**
     * androidPackage : com.baidu.xxx
     * androidJumpUrl : https://www.baidu.com/
     * androidDownLoad : https://a.app.qq.com/o/simple.jsp?pkgname=com.baidu.BaiduMap
     * androidClass : com.baidu.mapapp.map.MapProcessor
     * androidNewsChannel : 0
     * androidLinkType : 0
     */

    private String androidPackage;
    private String androidJumpUrl;
    /**
     * The capital L in androidDownLoad carries into getAndroidDownLoad and setAndroidDownLoad, so
     * the bean property keeps that exact casing.
     */
    private String androidDownLoad;
    private String androidClass;
    private String androidNewsChannel;
    /**
     * A primitive int, so an absent value reads 0, the same as the sample's 0.
     */
    private int androidLinkType;
    /**
     * The logo URL and message have no keys in the sample above and stay null until set.
     */
    private String androidLogoUrl;
    private String androidLogoMesg;

    public String getAndroidClass() {
        return androidClass;
    }

    public String getAndroidDownLoad() {
        return androidDownLoad;
    }

    public String getAndroidJumpUrl() {
        return androidJumpUrl;
    }

    public String getAndroidNewsChannel() {
        return androidNewsChannel;
    }

    public String getAndroidPackage() {
        return androidPackage;
    }

    public int getAndroidLinkType() {
        return androidLinkType;
    }

    public String getAndroidLogoMesg() {
        return androidLogoMesg;
    }

    public String getAndroidLogoUrl() {
        return androidLogoUrl;
    }

    public void setAndroidClass(String androidClass) {
        this.androidClass = androidClass;
    }

    public void setAndroidDownLoad(String androidDownLoad) {
        this.androidDownLoad = androidDownLoad;
    }

    public void setAndroidJumpUrl(String androidJumpUrl) {
        this.androidJumpUrl = androidJumpUrl;
    }

    public void setAndroidLinkType(int androidLinkType) {
        this.androidLinkType = androidLinkType;
    }

    public void setAndroidNewsChannel(String androidNewsChannel) {
        this.androidNewsChannel = androidNewsChannel;
    }

    public void setAndroidPackage(String androidPackage) {
        this.androidPackage = androidPackage;
    }

    public void setAndroidLogoMesg(String androidLogoMesg) {
        this.androidLogoMesg = androidLogoMesg;
    }

    public void setAndroidLogoUrl(String androidLogoUrl) {
        this.androidLogoUrl = androidLogoUrl;
    }

}

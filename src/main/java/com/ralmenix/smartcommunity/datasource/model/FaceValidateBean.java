/*
 * Carries three strings from a check of whether a face can be captured: a thumbnail URL, an
 * original URL and an md5Code, each with a getter and setter.
 */
package com.ralmenix.smartcommunity.datasource.model;

/**
 * 判断是否可以拍摄
 */

public class FaceValidateBean {


    /**
     * thumUrl : /outsideaccess/get/echo?id=/hori/temp/efbb4226d9444070bf2485ae85f447c5.png
     * md5Code : k1aEo3opefLzSmT8ZGGKIw==
     */

    private String thumUrl;
    /**
     * Stored as the text received; this class never computes or checks it.
     */
    private String md5Code;
    private String originUrl;

    public String getMd5Code() {
        return md5Code;
    }

    public String getOriginUrl() {
        return originUrl;
    }

    public String getThumUrl() {
        return thumUrl;
    }

    public void setMd5Code(String md5Code) {
        this.md5Code = md5Code;
    }

    public void setOriginUrl(String originUrl) {
        this.originUrl = originUrl;
    }

    public void setThumUrl(String thumUrl) {
        this.thumUrl = thumUrl;
    }
}

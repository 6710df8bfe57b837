/*
 * Plain data holder for one face record: an id, a name, a household serial, a mobile, thumbnail
 * and image URLs, a time string, an md5Code string and an integer faceType. Each field has a
 * getter and setter, with no validation.
 */
package com.ralmenix.smartcommunity.datasource.model;

/**
 * 人脸扫描Bean
 */

public class FaceDetailBean {
    /**
     * faceId : 34m5n34234234
     * faceName : 张三
     * householdSerial : 28323
     * thumUrl : /outsideaccess/get/echo
     */

    private String faceId;
    private String faceName;
    private String householdSerial;
    private String mobile;
    /**
     * Stored as given with no host added; the sample above is a relative path.
     */
    private String thumUrl;
    /**
     * Kept as text and never parsed here.
     */
    private String time;
    private String md5Code;
    private String imgUrl;
    /**
     * An int here, while FaceInfoListBean.FaceInfo keeps faceType as a String, so values do not
     * pass between the two without conversion.
     */
    private int faceType;

    public String getFaceId() {
        return faceId;
    }

    public String getFaceName() {
        return faceName;
    }

    public int getFaceType() {
        return faceType;
    }

    public String getHouseholdSerial() {
        return householdSerial;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getMd5Code() {
        return md5Code;
    }

    public String getMobile() {
        return mobile;
    }

    public String getThumUrl() {
        return thumUrl;
    }

    public String getTime() {
        return time;
    }

    public void setFaceId(String faceId) {
        this.faceId = faceId;
    }

    public void setFaceName(String faceName) {
        this.faceName = faceName;
    }

    public void setFaceType(int faceType) {
        this.faceType = faceType;
    }

    public void setHouseholdSerial(String householdSerial) {
        this.householdSerial = householdSerial;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setMd5Code(String md5Code) {
        this.md5Code = md5Code;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setThumUrl(String thumUrl) {
        this.thumUrl = thumUrl;
    }

    public void setTime(String time) {
        this.time = time;
    }
}

/*
 * Holds one saved door group ordering keyed by account and area serial, with an upload time and an
 * upload flag, as plain mutable properties.
 */
package com.ralmenix.smartcommunity.model.bean;

/**
 * 门禁组排序(按账号与小区保存)
 */
public class DoorGroupSortBean {
    private int id;
    private String account;
    private String areaSerial;
    /**
     * The whole order is one string; its layout is not checked here.
     */
    private String sort;
    private long uploadTime;
    /**
     * needUpload is an int, not a boolean, and is 0 until set.
     */
    private int needUpload;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAreaSerial() {
        return areaSerial;
    }

    public void setAreaSerial(String areaSerial) {
        this.areaSerial = areaSerial;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public long getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(long uploadTime) {
        this.uploadTime = uploadTime;
    }

    public int getNeedUpload() {
        return needUpload;
    }

    public void setNeedUpload(int needUpload) {
        this.needUpload = needUpload;
    }
}

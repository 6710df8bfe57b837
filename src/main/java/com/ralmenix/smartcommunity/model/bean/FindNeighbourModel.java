/*
 * Holds six strings for one neighbour entry: area name and serial, a flag, an image path, a
 * nickname and an account. Every field is null until its setter is called, and no method checks or
 * transforms a value.
 */
package com.ralmenix.smartcommunity.model.bean;

public class FindNeighbourModel {
    private String areaName;
    private String areaSerial;
    /**
     * Kept as raw text; nothing in this class reads or interprets its value.
     */
    private String flag;
    private String imagePath;
    private String nickName;
    private String userAccount;
    public String getAreaName() {
        return areaName;
    }

    public String getAreaSerial() {
        return areaSerial;
    }

    public String getFlag() {
        return flag;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setAreaSerial(String areaSerial) {
        this.areaSerial = areaSerial;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }
}

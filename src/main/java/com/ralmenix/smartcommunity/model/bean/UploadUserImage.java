/*
 * Holds one uploaded picture's full path, thumbnail path and sort position as plain fields with
 * getters and setters and no other logic.
 */
package com.ralmenix.smartcommunity.model.bean;

public class UploadUserImage {

    private String picPath;

    private String picThumpath;

    /**
     * Defaults to 0 until set.
     */
    private int sortNum;

    public String getPicPath() {
        return picPath;
    }

    public String getPicThumpath() {
        return picThumpath;
    }

    public int getSortNum() {
        return sortNum;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public void setPicThumpath(String picThumpath) {
        this.picThumpath = picThumpath;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }
}

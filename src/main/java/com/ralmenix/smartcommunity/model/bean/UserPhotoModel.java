/*
 * Holds a user photo's id, full path, thumbnail path and sort position, the same fields as
 * UserPhotoBean minus the local path and progress, with plain getters and setters.
 */
package com.ralmenix.smartcommunity.model.bean;

public class UserPhotoModel {

    public String getId() {
        return id;
    }

    public String getPicPath() {
        return picPath;
    }

    public String getPicThumpath() {
        return picThumpath;
    }

    public int getSortNum() {
        return sortNum;
    }

    public void setId(String id) {
        this.id = id;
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

    private String id;

    private String picPath;

    private String picThumpath;

    private int sortNum;

}

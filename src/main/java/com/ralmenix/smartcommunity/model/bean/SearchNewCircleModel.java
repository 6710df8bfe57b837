/*
 * Holds one circle or neighbour search result in a single shape. The first five fields match
 * NewCircleModel, and the rest add a flag, nickname, image path and area details. All are plain
 * string properties, each with a getter and setter.
 */
package com.ralmenix.smartcommunity.model.bean;

/**
 * 圈子/邻居搜索结果
 */
public class SearchNewCircleModel {
    private String id;
    private String name;
    private String icon;
    private String content;
    private String followFlag;
    /**
     * flag is a string separate from followFlag; nothing in this class reads it or ties it to
     * which of the other fields are filled.
     */
    private String flag;
    private String nickName;
    private String imagePath;
    private String areaName;
    /**
     * areaSerial pairs with areaName, but no check keeps the two consistent.
     */
    private String areaSerial;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFollowFlag() {
        return followFlag;
    }

    public void setFollowFlag(String followFlag) {
        this.followFlag = followFlag;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAreaSerial() {
        return areaSerial;
    }

    public void setAreaSerial(String areaSerial) {
        this.areaSerial = areaSerial;
    }
}

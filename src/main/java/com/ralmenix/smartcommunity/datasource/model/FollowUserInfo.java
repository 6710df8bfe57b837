/*
 * Plain holder for a followed user's name, picture path and content text. Each field has a getter
 * and a setter with no checks, so any field may be null.
 */
package com.ralmenix.smartcommunity.datasource.model;

/**
 * 关注的用户
 */
public class FollowUserInfo {
    private String name;
    private String picturePath;
    private String content;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicturePath() {
        return picturePath;
    }

    public void setPicturePath(String picturePath) {
        this.picturePath = picturePath;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

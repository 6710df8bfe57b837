/*
 * Holds a user's profile as three strings, account, nickname and image path, each with a plain
 * getter and setter; NearbyFriendModel has the same three fields.
 */
package com.ralmenix.smartcommunity.model.bean;

/**
 * 用户资料
 */
public class UserInformationBean {
    private String userAccount;
    private String nickName;
    private String imagePath;

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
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
}

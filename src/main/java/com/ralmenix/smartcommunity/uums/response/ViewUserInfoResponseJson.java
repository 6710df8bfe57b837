/*
 * Another user's profile plus photo list, all read-only. isFriends is a raw string flag with no
 * boolean helper, so callers compare it themselves, e.g. "1".equals(getIsFriends()). Beside the
 * shared profile fields it adds areaName, mobile and userAccount.
 */
package com.ralmenix.smartcommunity.uums.response;

import com.ralmenix.smartcommunity.model.bean.UserPhotoModel;

import java.util.List;

/**
 * 他人的资料和相册. isFriends 为 "1" 表示已是好友
 */
public class ViewUserInfoResponseJson extends ResponseJson {
    private String areaName;
    private String birthday;
    private int communityFollowerCount;
    private String email;
    private int friendsCount;
    private String imagePath;
    private String isFriends;
    private String mobile;
    private String nickName;
    private String sex;
    private String signture;
    private String userAccount;

    public String getAreaName() {
        return areaName;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getCommunityFollowerCount() {
        return communityFollowerCount;
    }

    public String getEmail() {
        return email;
    }

    public int getFriendsCount() {
        return friendsCount;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getIsFriends() {
        return isFriends;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public String getSex() {
        return sex;
    }

    public String getSignture() {
        return signture;
    }

    public String getUserAccount() {
        return userAccount;
    }

    /**
     * Declared after the getters but still an ordinary instance field. Its entries are
     * UserPhotoModel, not the UserPhotoBean used by UserPhotoList.
     */
    private List<UserPhotoModel> userPhotoList;

    public List<UserPhotoModel> getUserPhotoList() {
        return userPhotoList;
    }
}

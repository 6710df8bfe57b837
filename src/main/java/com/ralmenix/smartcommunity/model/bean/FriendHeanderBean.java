/*
 * Public fields for a user profile header: identity and contact strings, three integer counts, and
 * isFriends held as a string rather than a boolean.
 */
package com.ralmenix.smartcommunity.model.bean;

public class FriendHeanderBean {

    public String imagePath;
    public String nickName;
    public String userAccount;
    public String userName;
    public String sex;
    public int friendsCount;
    public int communityFollowerCount;
    public String isFriends;
    public int userPhotoCount;
    public String areaName;
    public String email;
    public String signture;
    public String mobile;
    public String birthday;

}

package com.ralmenix.smartcommunity.model.bean;

public class FriendSimpleBean {

    /**
     * imagePath : 头像地址
     * nickName : 昵称
     * userAccount : 好友账号
     * sex : 性别
     */

    public String imagePath;
    public String nickName;
    public String userAccount;
    public String sex;
    /**
     * userName is the only field the comment above does not describe.
     */
    public String userName;
}

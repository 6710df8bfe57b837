package com.ralmenix.smartcommunity.datasource.model;

/**
 * Six-digit string codes. The first two digits group them: 01 for account and profile actions, 02
 * for door and community actions.
 */
public interface AppActionCode {
    //注册登录
    String SIGN_UP_SCCUESS = "010001";
    //绑定住房
    String BIND_HOUSE = "010002";
    //绑定租客
    String BIND_RENTER = "010003";
    //绑定家庭
    String BIND_FAMILY = "010004";
    //修改昵称
    String UPDATE_NAME = "010005";
    //上传头像
    String UPLOAD_AVATAR = "010006";
    //设置性别
    String SET_UP_SEX = "010007";
    //设置生日
    String SET_UP_BIRTHDAY = "010008";
    //开门
    String OPEN_DOOR = "020001";
    //发帖
    String CREATE_POST = "020002";
    //评论帖子
    String COMMENT_POST = "020003";
    //评论活动
    String COMMENT_ARTICLE = "020004";
    //分享活动
    String SHARE_ACTIVITY = "020005";
    //分享帖子
    String SHARE_ARTICLE = "020006";
    //点赞帖子
    String PRAISE_POST = "020007";
    //点赞活动
    String PRAISE_ARTICLE = "020008";
}

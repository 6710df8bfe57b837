/*
 * Holds one community message: the post content, any reply content, the sender's nickname, avatar
 * and account, a picture path, the creation time, a channel type and an operate type. The operate
 * type is a string compared against the 0 to 3 codes listed in the field notes. The two reply ids
 * start out differently, so an unset object has a non-null current_back_id and a null back_id.
 */
package com.ralmenix.smartcommunity.model.bean;

/**
 * 社区消息
 */
public class CommunityMsgModel{

    /**
     * stContent : 我去为啥呢
     * backContent :
     * channelType : 0
     * createTime : 2016-06-06 17:32:25
     * operateType : 0
     * id : f523edbf-9dfb-4eed-9df2-1a7e25fd2a66
     */

    // ******* 0: 动态被取消点赞
    // ******* 1: 动态被点赞
    // ******* 2: 给动态评论
    // ******* 3: 给评论回复
    //需要更新 { 2 3 }
    private String stContent;
    private String backContent;
    /**
     * Channel type is also a string, like the sample's 0, so it is matched as text.
     */
    private String channelType;
    private String userNick;
    private String picturePath;
    private String userHeadPicUrl;
    /**
     * Kept as a string in the sample's date-time shape; nothing here parses it.
     */
    private String createTime;
    /**
     * Stored as text, so matching one of the listed codes means comparing strings such as "2" and
     * not ints.
     */
    private String operateType;
    private String userAccount;
    private String id;
    /**
     * Starts as an empty string, unlike back_id, which starts as null; code that reads both must
     * not assume they share a default.
     */
    private String current_back_id = "";
    private String back_id;

    public String getCurrent_back_id() {
        return current_back_id;
    }

    public void setCurrent_back_id(String current_back_id) {
        this.current_back_id = current_back_id;
    }

    public String getStContent() {
        return stContent;
    }

    public String getBackContent() {
        return backContent;
    }

    public String getChannelType() {
        return channelType;
    }

    public String getUserNick() {
        return userNick;
    }

    public String getPicturePath() {
        return picturePath;
    }

    public String getUserHeadPicUrl() {
        return userHeadPicUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getOperateType() {
        return operateType;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public String getId() {
        return id;
    }

    public void setStContent(String stContent) {
        this.stContent = stContent;
    }

    public void setBackContent(String backContent) {
        this.backContent = backContent;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public void setPicturePath(String picturePath) {
        this.picturePath = picturePath;
    }

    public void setUserHeadPicUrl(String userHeadPicUrl) {
        this.userHeadPicUrl = userHeadPicUrl;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBack_id() {
        return back_id;
    }

    public void setBack_id(String back_id) {
        this.back_id = back_id;
    }
}

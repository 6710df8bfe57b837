package com.ralmenix.smartcommunity.model.bean;

public class MCircle {
    public String id;
    public String icon; // Icon地址
    public String name; // 名称
    public String content; // 内容介绍
    public String heat; // 圈子热度
    public String todayTopicNum; // 帖子数量
    public String followerNum; // 圈子积累用户数
    public String recommendFlag; // 是否推荐 1：是 0：否
    public String followFlag;
    public String ownerIcon; // 头像 原始大小 URL
    public String ownerNickName; // 昵称

    public boolean isRecommend(){
        return "1".equals(recommendFlag);
    }

    /**
     * True only when followFlag is exactly "0". Null or any other value gives false.
     */
    public boolean isMyInCircle() {
        return "0".equals(followFlag);
    }
}

/*
 * Holds one post in public fields, with counts kept as strings, plus nested Reply and Photo types
 * for its comments and pictures. The boolean helpers read string flags. addZan and delZan rewrite
 * the like count in place. getPhotoType classifies the picture list and caches the result in
 * mPhotoType. clone returns a new MBlog that carries only the author, community, content, id,
 * comment count, time and read-count fields.
 */
package com.ralmenix.smartcommunity.model.bean;

import java.util.List;

public class MBlog implements Cloneable {
    /*--------------下面是json字段------------*/

    public String communityId;
    public String communityName;
    public String isShowDel; // 是否显示删除 1:有删除操作
    public String isUp; // 是否已点赞
    public String plNum; // 评论人数
    public String topicAccount; // 帖子发布人账号
    public String topicContent; // 内容
    public String topicId;
    public String upNum; // 被点多少个赞
    public String userHeadPicUrl;
    public String userNick; // 帖子发布人名称
    public String  sex; // 性别 2=女
    public List<Reply> subjectBackList;
    public List<Photo> topicPictureList;
    public String createTime; // 发帖时间
    public String currentTimeType;
    public String themeSubjectName;
    public String themeSubjectId;
    public String readNum; // 浏览人数

    /**
     * Filled by getPhotoType on its first call; null means it has not yet been computed.
     */
    private PhotoType mPhotoType = null;

    public boolean isUserWoman(){
        return "2".equals(sex);
    }

    public boolean isCanDelete() {
        return "1".equals(isShowDel);
    }

    /**
     * Liking is allowed unless isUp is exactly "1", so a null flag allows it.
     */
    public boolean isCanZan() {
        return !"1".equals(isUp);
    }

    public void addZan() {
        // A null or non-numeric upNum counts as 0, so addZan turns null into "1" and "3" into "4".
        int zan = 0;
        try {
            zan = Integer.parseInt(upNum);
        } catch (Exception e) {
        }
        zan++;
        upNum = String.valueOf(zan);
    }

    public void delZan() {
        int zan = 0;
        try {
            zan = Integer.parseInt(upNum);
        } catch (Exception e) {
        }
        // Clamped at zero, so delZan on "0", null or unparsable text stores "0".
        zan--;
        if (zan < 0) {
            zan = 0;
        }
        upNum = String.valueOf(zan);

    }

    public boolean hasComment() {
        return subjectBackList != null && subjectBackList.size() > 0;
    }

    public static class Reply {
        public String back_id;
        public String back_name;
        public String isShowDel; // 是否显示删除“1”：有删除操作
        public String content;

        public boolean isCanDelete() {
            return "1".equals(isShowDel);
        }
    }

    public static class Photo {
        public String picturePath;
        public String pictureThumpath;
        public String sortNum; // 排序号
    }

    /*--------------客户端自定义查询-----*/

    public enum PhotoType{
        NONE,SIMPLE,MULTI;
    }

    public PhotoType getPhotoType() {
        // Once cached, the value is returned as is, so later changes to topicPictureList do not
        // change the result.
        if(mPhotoType != null) return mPhotoType;

        if(topicPictureList == null || topicPictureList.isEmpty()){
            return mPhotoType = PhotoType.NONE;
        }else{
            // One picture gives SIMPLE and two or more give MULTI; a list of three gives MULTI.
            if(topicPictureList.size() == 1){
                return mPhotoType = PhotoType.SIMPLE;
            }
            return mPhotoType = PhotoType.MULTI;
        }
    }

    /*------------克隆  --------------*/

    @Override
    public MBlog clone(){
        // upNum, isUp, isShowDel, sex, replies, pictures, theme fields and the cached type are not
        // copied, so the clone's getPhotoType returns NONE, isCanZan returns true and hasComment
        // returns false.
        MBlog blog = new MBlog();
        blog.userHeadPicUrl = this.userHeadPicUrl;
        blog.userNick = this.userNick;
        blog.topicAccount = this.topicAccount;
        blog.communityId = this.communityId;
        blog.communityName = this.communityName;
        blog.topicContent = this.topicContent;
        blog.topicId = this.topicId;
        blog.plNum = this.plNum;
        blog.createTime = this.createTime;
        blog.currentTimeType = this.currentTimeType;
        blog.readNum = this.readNum;
        return blog;
    }

}

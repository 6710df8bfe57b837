/*
 * Represents one search result item: author name, id, title, several int counters, a cover image
 * type and a list of cover pictures, plus a public distance string. Most fields are
 * package-private with getters and setters, while distance and the SubjectPic fields are public
 * and accessed directly.
 */
package com.ralmenix.smartcommunity.datasource.model;

import java.util.List;

public class SearchSpecialSubjectRspListBean {
    String authorName;
    String id;
    int coverImgType;
    int plNum;
    int thumbsUpNum;
    String title;
    int watchNum;
    List<SubjectPic> coverList;
    /**
     * Unlike the other fields it has no getter or setter; it is read and written directly and
     * stays null if never assigned.
     */
    public String distance;

    public String getAuthorName() {
        return authorName;
    }

    public int getCoverImgType() {
        return coverImgType;
    }

    public List<SubjectPic> getCoverList() {
        return coverList;
    }

    public String getId() {
        return id;
    }

    public int getPlNum() {
        return plNum;
    }

    public int getThumbsUpNum() {
        return thumbsUpNum;
    }

    public String getTitle() {
        return title;
    }

    public int getWatchNum() {
        return watchNum;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setCoverImgType(int coverImgType) {
        this.coverImgType = coverImgType;
    }

    public void setCoverList(List<SubjectPic> coverList) {
        this.coverList = coverList;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPlNum(int plNum) {
        this.plNum = plNum;
    }

    public void setThumbsUpNum(int thumbsUpNum) {
        this.thumbsUpNum = thumbsUpNum;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWatchNum(int watchNum) {
        this.watchNum = watchNum;
    }

    /**
     * One cover picture; seq is a String, so ordering pictures by it compares text.
     */
    public static class SubjectPic{
        public String imgUrl;
        public String seq;
        public String specialId;
    }
}

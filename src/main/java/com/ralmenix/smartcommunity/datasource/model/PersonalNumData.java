/*
 * Holds a response wrapper whose obj field carries four counters for the current user: accounts
 * followed, community users followed, friends and posts. The nested Data type is a plain bean with
 * getters and setters.
 */
package com.ralmenix.smartcommunity.datasource.model;

public class PersonalNumData {
    /**
     * Null until set, so callers reading the counters must check it first.
     */
    private Data obj;

    public Data getObj() {
        return obj;
    }

    public void setObj(Data obj) {
        this.obj = obj;
    }

    /**
     * Unset counters read as 0, since they are primitive ints.
     */
    public static class Data{
        private int authorFollowerCount;//我关注的人数量
        private int communityFollowerCount;//我关注的小区用户的数量
        private int friendsCount;//我的好友数量
        private int userPhotoCount;//我的发帖数量

        public int getAuthorFollowerCount() {
            return authorFollowerCount;
        }

        public int getCommunityFollowerCount() {
            return communityFollowerCount;
        }

        public int getFriendsCount() {
            return friendsCount;
        }

        public int getUserPhotoCount() {
            return userPhotoCount;
        }

        public void setAuthorFollowerCount(int authorFollowerCount) {
            this.authorFollowerCount = authorFollowerCount;
        }

        public void setCommunityFollowerCount(int communityFollowerCount) {
            this.communityFollowerCount = communityFollowerCount;
        }

        public void setFriendsCount(int friendsCount) {
            this.friendsCount = friendsCount;
        }

        public void setUserPhotoCount(int userPhotoCount) {
            this.userPhotoCount = userPhotoCount;
        }
    }
}

/*
 * Profile data that is submitted as a whole when editing, wrapped in a single Obj. One constructor
 * wraps an existing Obj; the other builds a fresh Obj from seven editable fields and leaves ids,
 * counts and flags at their defaults. Obj keeps raw string flags and has boolean helpers that
 * interpret them.
 */
package com.ralmenix.smartcommunity.uums.post;

/**
 * 用户资料, 修改资料时整体提交
 */
public class UserInfo {
    private Obj obj;

    public UserInfo(Obj obj) {
        this.obj = obj;
    }

    /**
     * Fills a new Obj from the editable fields only. userId, isBind, seeMyArea and wxNickName stay
     * null and the three counts stay 0, so a profile built this way carries none of those values.
     * It can write Obj's private fields directly because Obj is nested in this class.
     */
    public UserInfo(String userName, String nickName, String birthday, String sex, String imagePath, String email, String signture) {
        obj = new Obj();
        obj.userName = userName;
        obj.nickName = nickName;
        obj.birthday = birthday;
        obj.sex = sex;
        obj.imagePath = imagePath;
        obj.email = email;
        obj.signture = signture;
    }

    public Obj getObj() {
        return obj;
    }

    public static class Obj {
        private String birthday;
        /**
         * The int counts, like userId, email and signture, have getters but no setters, so code
         * outside this file can only read them.
         */
        private int communityFollowerCount;
        private String email;
        private int friendsCount;
        private String imagePath;
        /**
         * Kept as a string flag. Any value other than exactly "1", null included, makes
         * isBindedWechat return false.
         */
        private String isBind;
        private String nickName;
        private String seeMyArea;
        private String sex;
        private String signture;
        private String userId;
        private String userName;
        private int userPhotoCount;
        private String wxNickName;

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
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

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public String getIsBind() {
            return isBind;
        }

        public void setIsBind(String isBind) {
            this.isBind = isBind;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getSeeMyArea() {
            return seeMyArea;
        }

        public void setSeeMyArea(String seeMyArea) {
            this.seeMyArea = seeMyArea;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getSignture() {
            return signture;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getUserPhotoCount() {
            return userPhotoCount;
        }

        public String getWxNickName() {
            return wxNickName;
        }

        public void setWxNickName(String wxNickName) {
            this.wxNickName = wxNickName;
        }

        /**
         * isBind 为 "1" 表示已绑定微信
         */
        public boolean isBindedWechat() {
            // The constant is the receiver, so a null isBind gives false instead of throwing.
            return "1".equals(isBind);
        }

        /**
         * seeMyArea 为 "1" 表示允许他人看到我的小区
         */
        public boolean isSeeMyArea() {
            // Same rule as isBindedWechat: "1" gives true, while "0", "" or null give false.
            return "1".equals(seeMyArea);
        }
    }
}

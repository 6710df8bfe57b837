/*
 * Extends MCircle with a list of follower MUser entries. isUserCircleOwner is true only when
 * status equals "0", and a null status gives false.
 */
package com.ralmenix.smartcommunity.model.bean;

import java.util.List;

public class MCircleDetail extends MCircle {
    public List<MUser> followUsers;

    public static class MUser {
        public String imagePath;
        public String userAccount;
        public String sex; // 性别
        public String signTrue; // 签名
        public String nickName; // 昵称
        public String status; // 0=圈主

        public boolean isUserCircleOwner() {
            return "0".equals(status);
        }
    }
}

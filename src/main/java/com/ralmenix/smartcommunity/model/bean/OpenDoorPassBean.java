/*
 * Caches door-opening passwords as a list of Bean entries, each tying a phone and password to the
 * last area id and an end time in milliseconds.
 */
package com.ralmenix.smartcommunity.model.bean;

import java.util.List;

/**
 * 开门密码缓存
 */
public class OpenDoorPassBean {
    private List<Bean> list;

    public List<Bean> getList() {
        return list;
    }

    public void setList(List<Bean> list) {
        this.list = list;
    }

    public static class Bean {
        private String phone;
        private String pass;
        private String lastAreaId;
        /**
         * A long, so a millisecond time fits without overflow; it is 0 until set, and nothing in
         * this class compares it with the current time.
         */
        private long endTimeMillis;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPass() {
            return pass;
        }

        public void setPass(String pass) {
            this.pass = pass;
        }

        public String getLastAreaId() {
            return lastAreaId;
        }

        public void setLastAreaId(String lastAreaId) {
            this.lastAreaId = lastAreaId;
        }

        public long getEndTimeMillis() {
            return endTimeMillis;
        }

        public void setEndTimeMillis(long endTimeMillis) {
            this.endTimeMillis = endTimeMillis;
        }
    }
}

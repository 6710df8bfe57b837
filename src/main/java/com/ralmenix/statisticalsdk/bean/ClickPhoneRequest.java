/*
 * Batches phone-click records: a wrapper whose list is held in listStr, and a nested record that
 * timestamps itself when created. Callers set code, phoneNum, phoneType and userAccount, and may
 * overwrite the automatic createTime through its setter.
 */
package com.ralmenix.statisticalsdk.bean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 点击电话Bean
 */

public class ClickPhoneRequest {

    private List<ClickPhoneBean> listStr;

    public List<ClickPhoneBean> getListStr() {
        return listStr;
    }

    public void setListStr(List<ClickPhoneBean> listStr) {
        this.listStr = listStr;
    }

    public static class ClickPhoneBean {

        private String code;
        /**
         * Evaluated during construction, so each record carries its creation moment as a
         * 19-character local-time string in the pattern yyyy-MM-dd HH:mm:ss on a 24-hour clock;
         * building a fresh formatter per record avoids sharing a SimpleDateFormat, whose instances
         * are not built for concurrent use.
         */
        private String createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        private String phoneNum;
        private String phoneType;
        private String userAccount;

        public String getCode() {
            return code;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getPhoneNum() {
            return phoneNum;
        }

        public String getPhoneType() {
            return phoneType;
        }

        public String getUserAccount() {
            return userAccount;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setPhoneNum(String phoneNum) {
            this.phoneNum = phoneNum;
        }

        public void setPhoneType(String phoneType) {
            this.phoneType = phoneType;
        }

        public void setUserAccount(String userAccount) {
            this.userAccount = userAccount;
        }
    }
}

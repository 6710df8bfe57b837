/*
 * Wraps a login response whose data field holds an access token and a cookie key and value. The
 * nested bean only stores these three strings, with field names kept in snake case.
 */
package com.ralmenix.smartcommunity.datasource.model.mall;

public class YouZanLoginRsp {

    /**
     * Null until set, so callers must check it before reading the token or cookie.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String access_token;
        private String cookie_key;
        private String cookie_value;

        public String getAccess_token() {
            return access_token;
        }

        public String getCookie_key() {
            return cookie_key;
        }

        public String getCookie_value() {
            return cookie_value;
        }

        public void setAccess_token(String access_token) {
            this.access_token = access_token;
        }

        public void setCookie_key(String cookie_key) {
            this.cookie_key = cookie_key;
        }

        public void setCookie_value(String cookie_value) {
            this.cookie_value = cookie_value;
        }
    }
}

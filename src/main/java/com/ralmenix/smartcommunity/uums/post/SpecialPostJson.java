/*
 * Envelope that pairs a generic body with a Header of three strings: token, time_stamp and passwd.
 * UUMSHelper's toSpecialPostJson and transSpecialBeanToJson fill it in.
 */
package com.ralmenix.smartcommunity.uums.post;

public class SpecialPostJson<T> {
    private Header header;
    private T body;

    public T getBody() {
        return body;
    }

    public Header getHeader() {
        return header;
    }

    public void setBody(T body) {
        this.body = body;
    }

    public void setHeader(Header header) {
        this.header = header;
    }

    public static class Header {

        private String token;
        /**
         * Kept as a String, so the fourteen-digit text goes out exactly as it was formatted.
         */
        private String time_stamp;
        private String passwd;

        /**
         * Parameters run token, time_stamp, passwd, all Strings, so two swapped arguments still
         * compile but change which JSON field holds which value.
         */
        public Header(String token, String time_stamp, String passwd) {
            this.token = token;
            this.time_stamp = time_stamp;
            this.passwd = passwd;
        }

        public String getPasswd() {
            return passwd;
        }

        public String getTime_stamp() {
            return time_stamp;
        }

        public String getToken() {
            return token;
        }

        public void setPasswd(String passwd) {
            this.passwd = passwd;
        }

        public void setTime_stamp(String time_stamp) {
            this.time_stamp = time_stamp;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}

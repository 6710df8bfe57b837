/*
 * Generic two-part request envelope: a Header holding a token and a timestamp, plus a typed
 * business body. Callers set both parts through the setters, and nothing here checks that either
 * one is present.
 */
package com.ralmenix.smartcommunity.uums.post;

/**
 * 普通请求体: header 里带 token 和时间戳, body 为业务参数
 */
public class PostJson<T> {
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
        private String time_stamp;

        /**
         * Header is immutable: both values are fixed here and only getters follow.
         */
        public Header(String token, String time_stamp) {
            this.token = token;
            this.time_stamp = time_stamp;
        }

        public String getTime_stamp() {
            return time_stamp;
        }

        public String getToken() {
            return token;
        }
    }
}

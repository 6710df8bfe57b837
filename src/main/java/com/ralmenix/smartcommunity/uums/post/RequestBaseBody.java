/*
 * Base for request bodies: createBody wraps the subclass instance as the body, next to a new
 * header.
 */
package com.ralmenix.smartcommunity.uums.post;

import com.ralmenix.smartcommunity.MerchantApp;

public class RequestBaseBody {
    public static class InnerBody {
        Object body;
        Header header = new Header();

        public class Header {
            /**
             * Read when an InnerBody is constructed, so MerchantApp and its UUMS must already
             * exist. Here time_stamp is epoch milliseconds, not a fourteen-digit string.
             */
            public String token = MerchantApp.getInstance().getUums().getToken();
            public long time_stamp = System.currentTimeMillis();
        }
    }

    /**
     * 创建请求体
     */
    public InnerBody createBody(){
        InnerBody body = new InnerBody();
        body.body=this;
        return body;

    }
}

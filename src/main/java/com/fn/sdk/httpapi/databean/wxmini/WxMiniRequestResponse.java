/*
 * Holds the four string fields of a mini-program response on top of the order data inherited from
 * OrderInfo, with plain getters, setters and a debug toString.
 */
package com.fn.sdk.httpapi.databean.wxmini;

import com.fn.sdk.library.OrderInfo;

public class WxMiniRequestResponse extends OrderInfo {

    /**
     * All four fields start null and stay null until set; nothing here checks their format.
     */
    private String url;
    private String wx_mini_id;
    private String wx_app_id;
    private String type;

    public String getUrl() {
        return url;
    }

    public String getWx_mini_id() {
        return wx_mini_id;
    }

    public String getWx_app_id() {
        return wx_app_id;
    }

    public String getType() {
        return type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWx_mini_id(String wx_mini_id) {
        this.wx_mini_id = wx_mini_id;
    }

    public void setWx_app_id(String wx_app_id) {
        this.wx_app_id = wx_app_id;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "WxMiniRequestResponse{" +
                "url='" + url + '\'' +
                ", wx_mini_id='" + wx_mini_id + '\'' +
                ", wx_app_id='" + wx_app_id + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}

/*
 * Builds the envelope sent to the APIs. create stamps the header with the current token from
 * getUums() and a timestamp to the second. createWithSign also adds an MD5 passwd from that
 * timestamp. TokenProxyHandler reads the auto-refresh flag and calls updateToken to swap the
 * header token before a retry.
 */
package com.ralmenix.smartcommunity.network.request.base;

import com.google.gson.Gson;
import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.util.Md5Util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Retrofit 接口的请求体: header 带 token、时间戳(和签名), body 为业务参数
 */
public class RequestModel implements HoriRequest<Object> {
    private HeaderBean header;
    private Object body;
    /**
     * 为 false 时 token 无效也不自动换 token 重发; 不写入 JSON
     */
    private transient boolean needAutoRefreshToken = true;

    public static RequestModel create(Object body) {
        RequestModel model = new RequestModel();
        model.header = new HeaderBean();
        model.header.setToken(MerchantApp.getInstance().getUums().getToken());
        // SimpleDateFormat uses the device's default time zone, so the timestamp is local time.
        model.header.setTimeStamp(new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
        model.body = body;
        return model;
    }

    /**
     * passwd = md5(签名密钥 + 时间戳)
     */
    public static RequestModel createWithSign(Object body, String signKey) {
        RequestModel model = create(body);
        // Signs the timestamp already stored in the header, so passwd matches the header's
        // timeStamp.
        model.header.setPasswd(Md5Util.md5(signKey + model.header.getTimeStamp()));
        return model;
    }

    public HeaderBean getHeader() {
        return header;
    }

    public Object getBody() {
        return body;
    }

    public boolean isNeedAutoRefreshToken() {
        return needAutoRefreshToken;
    }

    public void setNeedAutoRefreshToken(boolean needAutoRefreshToken) {
        this.needAutoRefreshToken = needAutoRefreshToken;
    }

    @Override
    public void updateToken(String token) {
        header.setToken(token);
    }

    @Override
    public String toJson() {
        return new Gson().toJson(this);
    }
}

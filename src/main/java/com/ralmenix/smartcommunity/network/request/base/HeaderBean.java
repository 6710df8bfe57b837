/*
 * Holds the password, timestamp and token header values as strings, with plain getters and setters
 * and no checks.
 */
package com.ralmenix.smartcommunity.network.request.base;

import com.google.gson.annotations.SerializedName;

public class HeaderBean {
    private String passwd;
    /**
     * Gson maps this field to the JSON key time_stamp instead of the field name, both when writing
     * and when reading JSON.
     */
    @SerializedName("time_stamp")
    private String timeStamp;
    private String token;

    public String getPasswd() {
        return this.passwd;
    }

    public String getTimeStamp() {
        return this.timeStamp;
    }

    public String getToken() {
        return this.token;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setToken(String token) {
        this.token = token;
    }
}

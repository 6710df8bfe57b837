/*
 * Holds one string, picRandomUrl, which is null until setPicRandomUrl assigns it.
 */
package com.ralmenix.smartcommunity.uums.response;

public class PicRandomServletUnit extends ResponseJson {
    private String picRandomUrl;

    public String getPicRandomUrl() {
        return picRandomUrl;
    }

    public void setPicRandomUrl(String picRandomUrl) {
        this.picRandomUrl = picRandomUrl;
    }
}

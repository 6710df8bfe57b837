/*
 * Response model carrying an advert's URL and detail content through plain getters and setters;
 * both fields stay null until set.
 */
package com.ralmenix.smartcommunity.uums;

import com.ralmenix.smartcommunity.uums.response.ResponseJson;

public class GetAdvertContentInfoUnit extends ResponseJson {
    private String advertUrl = null; //广告的url
    private String advertContent = null;//广告详情的内容

    public String getAdvertContent() {
      return advertContent;
    }

    public void setAdvertContent(String advertContent) {
      this.advertContent = advertContent;
    }

    public String getAdvertUrl() {
      return advertUrl;
    }

    public void setAdvertUrl(String advertUrl) {
      this.advertUrl = advertUrl;
    }
}

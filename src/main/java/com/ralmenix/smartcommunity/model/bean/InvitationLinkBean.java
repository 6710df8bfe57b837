/*
 * Holds five strings for an invitation share: a title, an image URL, a target link, detail text
 * and share content, all null until set. The accessors keep the field spellings imagUrl and
 * targerLink exactly, so callers must use getImagUrl and getTargerLink.
 */
package com.ralmenix.smartcommunity.model.bean;

import com.ralmenix.smartcommunity.uums.response.ResponseJson;

public class InvitationLinkBean extends ResponseJson {
    private String title;
    private String imagUrl;
    private String targerLink;
    private String invitationDetail;
    private String shareContent;

    public String getImagUrl() {
        return imagUrl;
    }

    public String getInvitationDetail() {
        return invitationDetail;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getTargerLink() {
        return targerLink;
    }

    public String getTitle() {
        return title;
    }

    public void setImagUrl(String imagUrl) {
        this.imagUrl = imagUrl;
    }

    public void setInvitationDetail(String invitationDetail) {
        this.invitationDetail = invitationDetail;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setTargerLink(String targerLink) {
        this.targerLink = targerLink;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}

/*
 * Holds the same five strings as InvitationLinkBean, all null until set. Here the image accessors
 * are getImageUrl and setImageUrl rather than getImagUrl, so code that moves between the two types
 * must change those calls. targerLink keeps the same spelling in both.
 */
package com.ralmenix.smartcommunity.model.bean;

import com.ralmenix.smartcommunity.uums.response.ResponseJson;

public class InviteVisitorBean extends ResponseJson {
    private String title;
    private String imageUrl;
    private String targerLink;
    private String invitationDetail;
    private String shareContent;

    public String getImageUrl() {
        return imageUrl;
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

    public void setImageUrl(String imagUrl) {
        this.imageUrl = imagUrl;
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

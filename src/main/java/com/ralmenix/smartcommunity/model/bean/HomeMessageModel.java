/*
 * Extends Unread with two strings, an avatar and a visibility value, each null until set.
 */
package com.ralmenix.smartcommunity.model.bean;

public class HomeMessageModel extends Unread{
    //头像
    private String avater;

    //可见人群
    private String  visibility;

    public String getAvater() {
        return avater;
    }

    public String getVisibility() {
        return visibility;
    }

    public void setAvater(String avater) {
        this.avater = avater;
    }

    public void setVisibility(String visibility) {
        this.visibility = visibility;
    }
}

package com.ralmenix.smartcommunity.ui.cash.bean;

/**
 * Parameter of the page's makeCall command.
 */
public class TelBean {

    private String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}

/*
 * Two public strings, a phone number and a phone type.
 */
package com.ralmenix.smartcommunity.model.bean;

public class H5PhoneLog {

    public String phoneNum;
    public String phoneType;
}

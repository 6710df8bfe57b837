/*
 * Carries six public string fields, none validated and each null until assigned.
 */
package com.ralmenix.smartcommunity.ui.cash.bean;

public class H5OpenTaobaoBean {

    public String adzoneId;
    public String appkey;
    public String itemId;
    public String pid;
    public String type;
    public String url;
}

/*
 * Holds feedback to send as four public string fields with no accessors.
 */
package com.ralmenix.smartcommunity.model.bean;

/**
 * 意见反馈
 */
public class SendAdviceData {
    public String userId;
    public String sex;
    public String age;
    public String msg;
}

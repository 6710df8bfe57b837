package com.ralmenix.smartcommunity.model.bean;

/**
 * 账单通知内容
 */
public class BillAnnounceContent extends BaseAnnounceContent {
}

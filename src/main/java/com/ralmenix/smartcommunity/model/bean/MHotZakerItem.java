package com.ralmenix.smartcommunity.model.bean;

/**
 * 活跃明星
 */
public class MHotZakerItem {
}

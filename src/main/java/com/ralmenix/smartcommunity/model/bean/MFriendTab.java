/*
 * Tracks the selected tab; selectTab starts at 0, which equals TAG_BLOG.
 */
package com.ralmenix.smartcommunity.model.bean;

/**
 * 切换卡状态
 */
public class MFriendTab {
    public int selectTab = 0;
    public static final int TAG_BLOG = 0;
    public static final int TAG_PHOTO = 1;
}

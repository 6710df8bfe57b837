/*
 * Records which of two tabs is selected, starting at the subject tab (0).
 */
package com.ralmenix.smartcommunity.model.bean;

public class MIndexTab {

    public int selectTab = 0;

    public static final int TAB_SUBJECT = 0;
    public static final int TAB_BLOG = 1;
}

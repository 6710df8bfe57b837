/*
 * Carries tip text, an icon id and a flag for an empty post list. Each constructor sets the flag,
 * replacing its default of true.
 */
package com.ralmenix.smartcommunity.model.bean;

public class MBlogEmpty {
    public boolean isNeedDoorToCircleList = true;
    public String emptyTips;
    public int emptyIcon;

    /**
     * Leaves emptyIcon at 0.
     */
    public MBlogEmpty(String emptyTips,boolean isNeedDoorToCircleList){
        this.isNeedDoorToCircleList = isNeedDoorToCircleList;
        this.emptyTips = emptyTips;
    }

    public MBlogEmpty(String emptyTips,int emptyIcon,boolean isNeedDoorToCircleList){
        this.isNeedDoorToCircleList = isNeedDoorToCircleList;
        this.emptyTips = emptyTips;
        this.emptyIcon = emptyIcon;
    }
}

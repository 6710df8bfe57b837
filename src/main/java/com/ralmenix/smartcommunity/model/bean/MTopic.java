/*
 * One topic with description, counts and cover. The shared static ALL entry stands for the
 * hot-topic choice and has its own name and icon.
 */
package com.ralmenix.smartcommunity.model.bean;

import com.ralmenix.smartcommunity.R;

public class MTopic {

    public static MTopic ALL = new MTopic();

    public String id;

    public String name;//名字

    public String themeDescribe;//描述

    public String tlNum;

    public String ydNum;

    public String cover;

    /**
     * This default icon is replaced for ALL in the static block below.
     */
    public int iconTest = R.drawable.ic_launcher;

    static {
        ALL.name = "热门/超级话题";
        ALL.iconTest = R.drawable.remenhuati;
    }
}

/*
 * Holds one immutable vertical popup menu button, an int id, an int drawableId and a name, set by
 * the constructor and only read afterwards.
 */
package com.ralmenix.smartcommunity.model.bean;

/**
 * 竖排菜单按钮
 */
public class PopupVerticalBtnsBean {
    private final int id;
    private final int drawableId;
    private final String name;

    public PopupVerticalBtnsBean(int id, int drawableId, String name) {
        this.id = id;
        this.drawableId = drawableId;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public String getName() {
        return name;
    }
}

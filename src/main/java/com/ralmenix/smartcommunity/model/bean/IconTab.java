/*
 * Holds an immutable tab or menu item, an int id, a title and an int icon, all fixed by the
 * constructor and exposed only through getters.
 */
package com.ralmenix.smartcommunity.model.bean;

/**
 * 带图标的tab/菜单项
 */
public class IconTab {
    private final int id;
    private final String title;
    private final int icon;

    public IconTab(int id, String title, int icon) {
        this.id = id;
        this.title = title;
        this.icon = icon;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }
}

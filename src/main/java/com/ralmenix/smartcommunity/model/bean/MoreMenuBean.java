/*
 * Holds the entries of a web page title bar "more" menu as a list of MenuItem, each an int id and
 * a title. Only getters exist, so no code here fills these fields.
 */
package com.ralmenix.smartcommunity.model.bean;

import java.util.List;

/**
 * 网页标题栏"更多"菜单
 */
public class MoreMenuBean {
    private List<MenuItem> itemList;

    public List<MenuItem> getItemList() {
        return itemList;
    }

    public static class MenuItem {
        private int id;
        private String title;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}

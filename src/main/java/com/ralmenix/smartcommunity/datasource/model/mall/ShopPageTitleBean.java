/*
 * Holds one title string set by a web page, with no validation.
 */
package com.ralmenix.smartcommunity.datasource.model.mall;

/**
 * 网页设置的标题
 */
public class ShopPageTitleBean {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

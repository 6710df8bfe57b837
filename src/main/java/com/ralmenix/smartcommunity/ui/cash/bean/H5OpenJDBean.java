/*
 * Carries a single public url field, with no accessors and no check on its value.
 */
package com.ralmenix.smartcommunity.ui.cash.bean;

public class H5OpenJDBean {
    /**
     * url : 推广连接
     */

    public String url;
}

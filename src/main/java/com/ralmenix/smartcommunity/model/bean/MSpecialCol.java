/*
 * Carries one special column's picture, id, name, article count and text.
 */
package com.ralmenix.smartcommunity.model.bean;

public class MSpecialCol {

    public String picturePath;
    public String specialColumnId;
    public String name;
    public String specialNum;// 专栏文章数
    public String content;
}

package com.yd.common.pojo;

import java.util.List;

/**
 * One of the SDK's own ads: its texts, images, landing page and the click position reported with
 * a click.
 */
public class AdInfoPoJo {
    public String title;
    public String description;
    public String logo_icon;
    public String img_url;
    public String click_url;
    /**
     * "1" for an app download, else a web page.
     */
    public String ac_type;
    /**
     * 曝光、点击上报地址
     */
    public List<String> impress_notice_urls;
    public List<String> click_notice_urls;
    public float r_pos_x;
    public float r_pos_y;
    public int a_pos_x;
    public int a_pos_y;
}

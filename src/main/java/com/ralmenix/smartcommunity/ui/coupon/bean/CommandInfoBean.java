package com.ralmenix.smartcommunity.ui.coupon.bean;

import com.ralmenix.smartcommunity.uums.response.ResponseJson;

/**
 * 红领巾口令查询后台是否包含该红领巾口令
 */
public class CommandInfoBean extends ResponseJson {
    /**
     *
     * 口令开关 0关1开
     *
     */
    public int commandSwitch;
    /**
     *  跳转到自己的二级链接(使用吊起商品的那个)
     */
    public String commandUrl;


}

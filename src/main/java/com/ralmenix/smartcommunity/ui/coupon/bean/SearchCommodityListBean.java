/*
 * Carries a commodity search response: a platform type code and a list of commodities whose fields
 * are public and set directly.
 */
package com.ralmenix.smartcommunity.ui.coupon.bean;

import com.ralmenix.smartcommunity.uums.response.ResponseJson;

import java.util.ArrayList;

public class SearchCommodityListBean extends ResponseJson {
    /**
     *
     * 1淘宝, 2京东,3拼多多,4唯品会,5虚拟商品例如话费充值
     *
     */
    public int type;

    /**
     * Null unless assigned.
     */
    public ArrayList<SearchCommodityBean> list;

    /**
     * Every field here is a String, including volume, the prices and couponAmount, so callers must
     * parse any numbers themselves.
     */
    public static class SearchCommodityBean {

        /**
         * 宝贝标题
         */
        public String title;
        /**
         * 宝贝链接
         */
        public String url;
        /**
         * 宝贝id
         */
        public String itemId;
        /**
         * 月成交量
         */
        public String volume;
        /**
         * 原价
         */
        public String zkFinalPrice;
        /**
         * 最低价
         */
        public String lxjPrice;
        /**
         * 宝贝图片
         */
        public String pictUrl;
        /**
         * 店铺name
         */
        public String shopTitle;
        /**
         * 优惠卷面值
         */
        public String couponAmount;

        /**
         * 1.国内仓 2.国外仓 0.其他，如：虚拟商品
         */
        public String categoryInfo;
    }


}

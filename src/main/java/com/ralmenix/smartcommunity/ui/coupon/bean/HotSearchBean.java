/*
 * Holds a hot-search response: reason and result strings plus a list of ListBean entries. Each
 * entry is a plain set of fields with getters and setters and no checks. HotSearchAdapter reads
 * id, title, link, type, goodsId, mallType, zkFinalPrice and lxjPrice from the entries; it does
 * not read the other fields carried here.
 */
package com.ralmenix.smartcommunity.ui.coupon.bean;

import java.util.List;

public class HotSearchBean {

    private String reason;
    private String result;
    /**
     * Stays null until set; HotSearchAdapter accepts a null list and shows no rows.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public String getReason() {
        return reason;
    }

    public String getResult() {
        return result;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * Static, so entries can be created without a HotSearchBean instance.
     */
    public static class ListBean {

        /**
         * For type 3 entries, this string is passed to the adapter listener's onHotSearchIdClick.
         */
        private String id;
        private String title;
        /**
         * For type 1 entries, LinkChecker tests this value to choose which opener handles it.
         */
        private String link;
        /**
         * Selects the tap action in HotSearchAdapter: 1 opens the link, 2 builds a product detail
         * page, 3 passes the id to the listener and 4 passes the title; any other value does
         * nothing.
         */
        private int type;
        /**
         * Not read by HotSearchAdapter, which ranks rows by list position, so the list order
         * rather than this value decides the number shown.
         */
        private int sort;

        /**
         * Both prices stay strings and go unchanged into the product detail URL as couponsPrize
         * and lxjPrice.
         */
        private String zkFinalPrice;
        private String lxjPrice;
        private int couponAmount;
        private String goodsId;
        /**
         * itemId is a long, while goodsId, the one the detail URL uses, is a string.
         */
        private long itemId;
        private String materialId;

        public String getChannelName() {
            return channelName;
        }

        private String channelName;

        private String url;
        private int volume;
        private String shopTitle;
        private String pictUrl;
        private int warehouseType;

        /**
         * Sent as the type parameter of the product detail URL for type 2 entries.
         */
        private int mallType;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getLink() {
            return link;
        }

        public int getType() {
            return type;
        }

        public int getSort() {
            return sort;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public String getZkFinalPrice() {
            return zkFinalPrice;
        }

        public String getLxjPrice() {
            return lxjPrice;
        }

        public int getCouponAmount() {
            return couponAmount;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public long getItemId() {
            return itemId;
        }

        public String getMaterialId() {
            return materialId;
        }

        public void setZkFinalPrice(String zkFinalPrice) {
            this.zkFinalPrice = zkFinalPrice;
        }

        public void setLxjPrice(String lxjPrice) {
            this.lxjPrice = lxjPrice;
        }

        public void setCouponAmount(int couponAmount) {
            this.couponAmount = couponAmount;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public void setItemId(long itemId) {
            this.itemId = itemId;
        }

        public void setMaterialId(String materialId) {
            this.materialId = materialId;
        }

        public String getUrl() {
            return url;
        }

        public int getVolume() {
            return volume;
        }

        public String getShopTitle() {
            return shopTitle;
        }

        public String getPictUrl() {
            return pictUrl;
        }

        public int getWarehouseType() {
            return warehouseType;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setVolume(int volume) {
            this.volume = volume;
        }

        public void setShopTitle(String shopTitle) {
            this.shopTitle = shopTitle;
        }

        public void setPictUrl(String pictUrl) {
            this.pictUrl = pictUrl;
        }

        public void setWarehouseType(int warehouseType) {
            this.warehouseType = warehouseType;
        }

        public void setMallType(int mallType) {
            this.mallType = mallType;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public int getMallType() {
            return mallType;
        }
    }
}

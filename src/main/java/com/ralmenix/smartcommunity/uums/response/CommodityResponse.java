/*
 * Product search result: the keyword that was searched, the page count and one page of products.
 * Each CommodityBean holds display data, and its price is kept as a string, so callers format or
 * parse it themselves.
 */
package com.ralmenix.smartcommunity.uums.response;

import java.util.List;

/**
 * 商品搜索结果
 */
public class CommodityResponse extends ResponseJson {
    private String keyWord;
    /**
     * Page count of the whole result, as opposed to the single page of items held in list.
     */
    private int pageCount;
    private List<CommodityBean> list;

    public String getKeyWord() {
        return keyWord;
    }

    public int getPageCount() {
        return pageCount;
    }

    public List<CommodityBean> getList() {
        return list;
    }

    public static class CommodityBean {
        private String detailLink;
        private String id;
        private String logo;
        private String name;
        /**
         * Stored as text, so any arithmetic on it needs parsing first.
         */
        private String price;
        private String sku;

        public String getDetailLink() {
            return detailLink;
        }

        public String getId() {
            return id;
        }

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getSku() {
            return sku;
        }
    }
}

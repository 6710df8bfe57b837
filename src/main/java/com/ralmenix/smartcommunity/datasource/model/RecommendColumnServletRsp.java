/*
 * Describes one page of recommended columns. It inherits paging counters from PageableResp and
 * adds a list of columns, each holding display fields and a list of commodities with their prices.
 * The getters and setters here read and write the inherited pageCount, pageNum, pageSize and
 * totalCount fields directly, so those fields must be visible to this subclass. The nested beans
 * only store values and perform no conversion.
 */
package com.ralmenix.smartcommunity.datasource.model;

import com.ralmenix.smartcommunity.uums.response.PageableResp;

import java.util.List;

public class RecommendColumnServletRsp extends PageableResp {
    /**
     * Null when unset; each element is one recommended column.
     */
    private List<RecommendItemListBean> recommendItemList;

    /**
     * Returns the pageCount field declared in PageableResp; this class adds no paging storage of
     * its own.
     */
    public int getPageCount() {
        return pageCount;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public List<RecommendItemListBean> getRecommendItemList() {
        return recommendItemList;
    }

    public int getTotalCount() {
        return totalCount;
    }

    /**
     * Writes the inherited field, so the new value is also what PageableResp code sees.
     */
    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setRecommendItemList(List<RecommendItemListBean> recommendItemList) {
        this.recommendItemList = recommendItemList;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * One recommended column: a name, an image, a link and a showType string, plus the commodities
     * shown under it.
     */
    public static class RecommendItemListBean {
        private String columnImgUrl;
        /**
         * Column-level link, separate from the commodityUrl carried by each CommodityListBean.
         */
        private String commodityUrl;
        private String name;
        /**
         * Stored as free text; nothing here checks it against a fixed set of values.
         */
        private String showType;

        /**
         * May be null or empty; no code here guarantees it holds any items.
         */
        private List<CommodityListBean> commodityList;

        public String getColumnImgUrl() {
            return columnImgUrl;
        }

        public List<CommodityListBean> getCommodityList() {
            return commodityList;
        }

        public String getCommodityUrl() {
            return commodityUrl;
        }

        public String getName() {
            return name;
        }

        public String getShowType() {
            return showType;
        }

        public void setColumnImgUrl(String columnImgUrl) {
            this.columnImgUrl = columnImgUrl;
        }

        public void setCommodityList(List<CommodityListBean> commodityList) {
            this.commodityList = commodityList;
        }

        public void setCommodityUrl(String commodityUrl) {
            this.commodityUrl = commodityUrl;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setShowType(String showType) {
            this.showType = showType;
        }

        /**
         * A single commodity entry whose fields, prices included, are all Strings, so any numeric
         * use needs parsing by the caller. For example, a currentPrice of "12.50" must be
         * converted before it is compared with minPrice.
         */
        public static class CommodityListBean {
            private String commodityId;
            private String commodityIntroduction;
            private String commodityName;
            private String commodityThumbLogo;
            private String commodityType;
            private String commodityUrl;
            /**
             * The three prices are independent strings; nothing here keeps currentPrice between
             * minPrice and prePrice or checks their format.
             */
            private String currentPrice;
            private String minPrice;
            private String prePrice;

            public String getCommodityId() {
                return commodityId;
            }

            public String getCommodityIntroduction() {
                return commodityIntroduction;
            }

            public String getCommodityName() {
                return commodityName;
            }

            public String getCommodityThumbLogo() {
                return commodityThumbLogo;
            }

            public String getCommodityType() {
                return commodityType;
            }

            public String getCommodityUrl() {
                return commodityUrl;
            }

            public String getCurrentPrice() {
                return currentPrice;
            }

            public String getMinPrice() {
                return minPrice;
            }

            public String getPrePrice() {
                return prePrice;
            }

            public void setCommodityId(String commodityId) {
                this.commodityId = commodityId;
            }

            public void setCommodityIntroduction(String commodityIntroduction) {
                this.commodityIntroduction = commodityIntroduction;
            }

            public void setCommodityName(String commodityName) {
                this.commodityName = commodityName;
            }

            public void setCommodityThumbLogo(String commodityThumbLogo) {
                this.commodityThumbLogo = commodityThumbLogo;
            }

            public void setCommodityType(String commodityType) {
                this.commodityType = commodityType;
            }

            public void setCommodityUrl(String commodityUrl) {
                this.commodityUrl = commodityUrl;
            }

            public void setCurrentPrice(String currentPrice) {
                this.currentPrice = currentPrice;
            }

            public void setMinPrice(String minPrice) {
                this.minPrice = minPrice;
            }

            public void setPrePrice(String prePrice) {
                this.prePrice = prePrice;
            }
        }
    }
}

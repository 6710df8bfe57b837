/*
 * Holds a list of recommended regions, each a bean of string fields: an id, an image and name to
 * display, a jump URL with its link type, a market id and a sort key. Values are only stored and
 * returned; no parsing or validation happens here.
 */
package com.ralmenix.smartcommunity.datasource.model;

import java.util.List;

public class RecommendRegionRsp {

    /**
     * Null until set; the order is whatever the setter received, since nothing here sorts by
     * regionSort.
     */
    private List<RecommendRegionListBean> recommendRegionList;

    public List<RecommendRegionListBean> getRecommendRegionList() {
        return recommendRegionList;
    }

    public void setRecommendRegionList(List<RecommendRegionListBean> recommendRegionList) {
        this.recommendRegionList = recommendRegionList;
    }

    public static class RecommendRegionListBean {

        private String id;
        private String jumpUrl;
        /**
         * Kept as text next to jumpUrl; no interpretation of its values is done here.
         */
        private String linkType;
        private String marketId;
        private String recommendImgUrl;
        private String recommendName;
        /**
         * A String, so sorting by it compares text: "10" sorts before "9" unless the caller parses
         * it.
         */
        private String regionSort;

        public String getId() {
            return id;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getLinkType() {
            return linkType;
        }

        public String getMarketId() {
            return marketId;
        }

        public String getRecommendImgUrl() {
            return recommendImgUrl;
        }

        public String getRecommendName() {
            return recommendName;
        }

        public String getRegionSort() {
            return regionSort;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setLinkType(String linkType) {
            this.linkType = linkType;
        }

        public void setMarketId(String marketId) {
            this.marketId = marketId;
        }

        public void setRecommendImgUrl(String recommendImgUrl) {
            this.recommendImgUrl = recommendImgUrl;
        }

        public void setRecommendName(String recommendName) {
            this.recommendName = recommendName;
        }

        public void setRegionSort(String regionSort) {
            this.regionSort = regionSort;
        }
    }
}

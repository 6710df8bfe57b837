/*
 * Groups advertisements into five separate lists (area carousel, banner, bottom, recommend and
 * advert), all of one bean type and each null until set. Each list is stored and returned by
 * reference, with no copying. SearchAdvertisesBean is Serializable, so a single ad can go through
 * Java serialization on its own.
 */
package com.ralmenix.smartcommunity.uums.response;

import java.io.Serializable;
import java.util.List;

public class SearchAdvertisesUnit extends ResponseJson{

    /**
     * Nothing here merges or deduplicates the five lists; each is read and written on its own.
     */
    private List<SearchAdvertisesBean> areaCarouselList = null;
    private List<SearchAdvertisesBean> bannerList = null;
    private List<SearchAdvertisesBean> bottomList = null;
    private List<SearchAdvertisesBean> recommendList = null;
    private List<SearchAdvertisesBean> advertList = null;

    public List<SearchAdvertisesBean> getAdvertList() {
        return advertList;
    }

    public List<SearchAdvertisesBean> getAreaCarouselList() {
        return areaCarouselList;
    }

    public List<SearchAdvertisesBean> getBannerList() {
        return bannerList;
    }

    public List<SearchAdvertisesBean> getBottomList() {
        return bottomList;
    }

    public List<SearchAdvertisesBean> getRecommendList() {
        return recommendList;
    }

    public void setAdvertList(List<SearchAdvertisesBean> advertList) {
        this.advertList = advertList;
    }

    public void setAreaCarouselList(List<SearchAdvertisesBean> areaCarouselList) {
        this.areaCarouselList = areaCarouselList;
    }

    public void setBannerList(List<SearchAdvertisesBean> bannerList) {
        this.bannerList = bannerList;
    }

    public void setBottomList(List<SearchAdvertisesBean> bottomList) {
        this.bottomList = bottomList;
    }

    public void setRecommendList(List<SearchAdvertisesBean> recommendList) {
        this.recommendList = recommendList;
    }

    /**
     * Static nested and Serializable, so a single ad can be serialized without an enclosing
     * SearchAdvertisesUnit.
     */
    public static class SearchAdvertisesBean implements Serializable {
        /**
         * A fixed serialVersionUID; changing it makes beans serialized earlier fail to deserialize
         * with InvalidClassException.
         */
        private static final long serialVersionUID = 13333333333L;

        /**
         * The fields are public and also have accessors, so reading or writing them either way has
         * the same effect.
         */
        public String id = null;
        public String title = null;
        public String advertUrl = null;
        public String picAddress = null;
        public String strategyType = null;
        public String orderNo = null;
        public String jumpUrl = null;
        /**
         * Defaults to -1, which matches neither listed code, 0 or 1, while unset.
         */
        public int linkType = -1;//0、HTML5 1、原生

        public String getAdvertUrl() {
            return advertUrl;
        }

        public String getId() {
            return id;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public int getLinkType() {
            return linkType;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getPicAddress() {
            return picAddress;
        }

        public String getStrategyType() {
            return strategyType;
        }

        public String getTitle() {
            return title;
        }

        public void setAdvertUrl(String advertUrl) {
            this.advertUrl = advertUrl;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setLinkType(int linkType) {
            this.linkType = linkType;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setPicAddress(String picAddress) {
            this.picAddress = picAddress;
        }

        public void setStrategyType(String strategyType) {
            this.strategyType = strategyType;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }


}

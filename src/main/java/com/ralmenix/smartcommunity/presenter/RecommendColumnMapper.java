/*
 * Post-processes recommended-column responses for MallModel. It caches page 1, copies each item's
 * commodity URL onto all of that item's commodities, and finally asks the owner to persist the
 * cache.
 */
package com.ralmenix.smartcommunity.presenter;

import com.ralmenix.smartcommunity.datasource.model.RecommendColumnServletRsp;
import com.ralmenix.smartcommunity.util.InputValidator;

import io.reactivex.functions.Function;

import java.util.List;

class RecommendColumnMapper implements Function<RecommendColumnServletRsp, RecommendColumnServletRsp> {

    final MallModel owner;

    RecommendColumnMapper(MallModel owner) {
        this.owner = owner;
    }

    @Override
    public RecommendColumnServletRsp apply(RecommendColumnServletRsp rsp) throws Exception {
        List<RecommendColumnServletRsp.RecommendItemListBean> recommendItemListBeans = rsp.getRecommendItemList();
        if (!InputValidator.isEmpty(recommendItemListBeans)) {
            // Only page 1 replaces the cached column response, so later pages never overwrite it.
            if (1 == rsp.getPageNum()) {
                owner.getLocationInfo().getCache().setColumnRsp(rsp);
            }
            for (RecommendColumnServletRsp.RecommendItemListBean recommendItemListBean : recommendItemListBeans) {
                if (!InputValidator.isEmpty(recommendItemListBean.getCommodityList())) {
                    for (RecommendColumnServletRsp.RecommendItemListBean.CommodityListBean commodityListBean : recommendItemListBean.getCommodityList()) {
                        // An item with commodityUrl U and three commodities leaves all three with
                        // commodityUrl U.
                        commodityListBean.setCommodityUrl(recommendItemListBean.getCommodityUrl());
                    }
                }
            }
        }
        // This runs even when the item list is empty, so the cache is saved after every response.
        owner.loadCache();
        return rsp;
    }
}

/*
 * Holds one RecommendColumnServletRsp.RecommendItemListBean in a public field, null until
 * assigned.
 */
package com.ralmenix.smartcommunity.model.bean;

import com.ralmenix.smartcommunity.datasource.model.RecommendColumnServletRsp;

/**
 * 推荐2专题
 */
public class MIndexRecommendColumn2 {
    public RecommendColumnServletRsp.RecommendItemListBean data;
}

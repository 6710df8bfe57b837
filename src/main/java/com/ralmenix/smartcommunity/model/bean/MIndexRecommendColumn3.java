/*
 * Holds one recommended-column item from the response model as the data of a single entry.
 */
package com.ralmenix.smartcommunity.model.bean;

import com.ralmenix.smartcommunity.datasource.model.RecommendColumnServletRsp;

public class MIndexRecommendColumn3 {

    public RecommendColumnServletRsp.RecommendItemListBean data;
}

/*
 * Handles a debounced tap on a two-column commodity thumbnail by opening WebActivity2. The page
 * title is the commodity name and the address is the link that TwoColumnCommodityBinder built. The
 * constructor only stores its arguments, and all work happens at click time.
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

import android.content.Context;
import android.view.View;

import com.ralmenix.smartcommunity.datasource.model.RecommendColumnServletRsp;
import com.ralmenix.smartcommunity.ui.mall.WebActivity2;
import com.ralmenix.smartcommunity.util.DebouncedClickListener;

class RecommendColumn2CommodityClickListener extends DebouncedClickListener {
    final RecommendColumn2Binder.TwoColumnCommodityBinder binder;
    final Context context;
    final RecommendColumnServletRsp.RecommendItemListBean.CommodityListBean bean;
    /**
     * The builder is read with toString() only when the click fires, so the link reflects the
     * builder's contents at that moment.
     */
    final StringBuilder builder;

    RecommendColumn2CommodityClickListener(RecommendColumn2Binder.TwoColumnCommodityBinder binder, Context context, RecommendColumnServletRsp.RecommendItemListBean.CommodityListBean bean, StringBuilder builder) {
        this.binder = binder;
        this.context = context;
        this.bean = bean;
        this.builder = builder;
    }

    @Override
    protected void onDebouncedClick(View view) {
        // The last three arguments are fixed values passed the same way by the other commodity
        // click listeners.
        WebActivity2.skipToWebActivity2(context,
                bean.getCommodityName(),
                builder.toString(),
                0,
                null, -1);
    }
}

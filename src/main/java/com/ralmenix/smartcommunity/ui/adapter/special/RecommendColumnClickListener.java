/*
 * Opens WebActivity2 on a debounced tap, titled with the commodity name and pointed at the link
 * built by the caller. The constructor only stores its arguments, and the builder is turned into a
 * string when the click fires.
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

import android.content.Context;
import android.view.View;

import com.ralmenix.smartcommunity.datasource.model.RecommendColumnServletRsp;
import com.ralmenix.smartcommunity.ui.mall.WebActivity2;
import com.ralmenix.smartcommunity.util.DebouncedClickListener;

class RecommendColumnClickListener extends DebouncedClickListener {
    final RecommendColumnDelegate.CommodityItemDelegate binder;
    final Context context;
    final RecommendColumnServletRsp.RecommendItemListBean.CommodityListBean bean;
    final StringBuilder builder;

    RecommendColumnClickListener(RecommendColumnDelegate.CommodityItemDelegate binder, Context context, RecommendColumnServletRsp.RecommendItemListBean.CommodityListBean bean, StringBuilder builder) {
        this.binder = binder;
        this.context = context;
        this.bean = bean;
        this.builder = builder;
    }

    @Override
    protected void onDebouncedClick(View view) {
        // The trailing 0, null and -1 are the same fixed arguments used by the other commodity
        // click listeners.
        WebActivity2.skipToWebActivity2(context, bean.getCommodityName(), builder.toString(),0,null, -1);
    }
}

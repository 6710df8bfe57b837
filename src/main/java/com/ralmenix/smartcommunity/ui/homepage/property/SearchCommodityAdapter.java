/*
 * List adapter that binds one commodity per row: the logo image is loaded with the activity as its
 * context, and the name, SKU and price texts are set on their views.
 */
package com.ralmenix.smartcommunity.ui.homepage.property;

import android.content.Context;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.adapter.BaseListAdapter;
import com.ralmenix.smartcommunity.ui.adapter.CommonViewHolder;
import com.ralmenix.smartcommunity.uums.response.CommodityResponse;

import java.util.List;

class SearchCommodityAdapter extends BaseListAdapter<CommodityResponse.CommodityBean> {

    final SearchActivity activity;

    SearchCommodityAdapter(SearchActivity activity, Context context,
                                  List<CommodityResponse.CommodityBean> data, int layoutId) {
        super(context, data, layoutId);
        this.activity = activity;
    }

    @Override
    protected void bindHolder(CommonViewHolder holder, CommodityResponse.CommodityBean bean) {
        holder.loadImage(activity, R.id.imgView_logo, bean.getLogo());
        holder.setText2(R.id.tv_commodity_name, bean.getName());
        holder.setText2(R.id.tv_standard, bean.getSku());
        // The price is prefixed with the yuan sign through string concatenation, so a price of
        // 12.5 shows as ￥12.5.
        holder.setText2(R.id.tv_price, "￥" + bean.getPrice());
    }
}

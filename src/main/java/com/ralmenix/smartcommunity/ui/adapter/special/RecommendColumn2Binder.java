/*
 * Binds a recommended-column row made of a header image above a two-column grid of commodities.
 * bind() sizes and loads the header, then builds a fresh SuperCoreAdapter for the grid and
 * registers the nested TwoColumnCommodityBinder with it. It then copies the commodity list into
 * that adapter. Each grid cell shows a price, a name, an optional introduction and a thumbnail. A
 * tap on the thumbnail opens a page built from the commodity URL and id through
 * RecommendColumn2CommodityClickListener.
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.datasource.model.RecommendColumnServletRsp;
import com.ralmenix.smartcommunity.model.bean.MIndexRecommendColumn2;
import com.ralmenix.smartcommunity.ui.widget.NoScrollGridView;
import com.ralmenix.smartcommunity.util.ImageLoaderUtil;
import com.ralmenix.smartcommunity.util.InputValidator;
import com.ralmenix.smartcommunity.util.UiUtils;
import com.ralmenix.smartcommunity.widget.PriceTextView;

import java.util.ArrayList;
import java.util.List;

public class RecommendColumn2Binder implements ItemBinder {

    /**
     * 定义图片的长宽比
     */
    private final static float heightRatio = 0.14492753F;

    @Override
    public boolean matches(Object obj) {
        // This compares exact classes, so a subclass of MIndexRecommendColumn2 does not match. A
        // null item throws NullPointerException here.
        return obj.getClass() == MIndexRecommendColumn2.class;
    }

    @Override
    public void bind(final Context context, int pos, Object obj, BinderViewHolder holder) {
        MIndexRecommendColumn2 item = (MIndexRecommendColumn2) obj;
        NoScrollGridView gridView = holder.findView(R.id.gridView_recommendcolumn);
        ImageView mCommodityTypeLogo = holder.findView(R.id.iv_commodity_type_logo);
        // The cast requires the logo's parent to be a LinearLayout, otherwise it throws
        // ClassCastException.
        LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) mCommodityTypeLogo.getLayoutParams();
        // The header height follows the screen width. For example, a 1080 px wide display gives
        // 1080 * 0.14492753 ≈ 156.5, which the int cast truncates to 156.
        p.height = (int) (UiUtils.getDisplayWidth() * heightRatio);
        mCommodityTypeLogo.setLayoutParams(p);
        ImageLoaderUtil.getInstance(context).loadPhotoClearTag(mCommodityTypeLogo, item.data.getColumnImgUrl());
        // A new adapter and binder registry is created on every bind, so nothing from a previously
        // bound row carries over into the grid.
        SuperCoreAdapter adapter = new SuperCoreAdapter(context);
        adapter.getBinders().register(new TwoColumnCommodityBinder());
        gridView.setNumColumns(2);
        gridView.setAdapter(adapter);
        // setItems takes List<Object>, so the typed commodity list is copied element by element
        // rather than passed directly.
        List<Object> objectList = new ArrayList<>(20);
        List<RecommendColumnServletRsp.RecommendItemListBean.CommodityListBean> commodityList = item.data.getCommodityList();
        // If isEmpty reports the list empty, the loop is skipped and the grid gets an empty list,
        // clearing any earlier cells.
        if(!InputValidator.isEmpty(commodityList)){
            for(int i=0; i<commodityList.size(); i++){
                objectList.add(commodityList.get(i));
            }
        }
        adapter.setItems(objectList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_index_recommendcolumn_gridview;
    }

    /**
     * matches() always returns true because this binder is the only one registered in the grid's
     * adapter. Every item in that adapter is therefore cast to CommodityListBean in bind().
     */
    static class TwoColumnCommodityBinder implements ItemBinder {
        @Override
        public boolean matches(Object item) {
            return true;
        }

        @Override
        public void bind(final Context context, int pos, Object obj, BinderViewHolder holder) {
            final RecommendColumnServletRsp.RecommendItemListBean.CommodityListBean bean = (RecommendColumnServletRsp.RecommendItemListBean.CommodityListBean) obj;
            PriceTextView tv_currentPrice = holder.findView(R.id.tv_currentPrice);
            ImageView iv_commodityLogo = holder.findView(R.id.iv_commodityLogo);
            TextView tv_commodityName = holder.findView(R.id.tv_commodityName);
            TextView tv_commodityIntroduction = holder.findView(R.id.tv_commodityIntroduction);
            tv_currentPrice.setPrice(bean.getCurrentPrice());
            // GONE, not INVISIBLE, so an empty introduction takes no space in the cell.
            if(!TextUtils.isEmpty(bean.getCommodityIntroduction())){
                tv_commodityIntroduction.setVisibility(View.VISIBLE);
                tv_commodityIntroduction.setText(bean.getCommodityIntroduction());
            }else{
                tv_commodityIntroduction.setVisibility(View.GONE);
            }
            tv_commodityName.setText(bean.getCommodityName());
            ImageLoaderUtil.getInstance(context).loadPhotoClearTag(iv_commodityLogo, bean.getCommodityThumbLogo());
            // The link is the commodity URL followed by the id. For example, URL "detail" and id
            // 42 give "detail?commodityId=42".
            if(!TextUtils.isEmpty(bean.getCommodityUrl())){
                StringBuilder builder = new StringBuilder();
                builder.append(bean.getCommodityUrl()).append("?commodityId=").append(bean.getCommodityId());
                iv_commodityLogo.setOnClickListener(new RecommendColumn2CommodityClickListener(this, context, bean, builder));
            }else{
                // Recycled cells may still hold a listener from an earlier item, so it is removed.
                // setOnClickListener(null) does not reset clickability, so setClickable(false) is
                // called separately.
                iv_commodityLogo.setOnClickListener(null);
                iv_commodityLogo.setClickable(false);
            }
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_index_recommendcolumn2_item;
        }
    }
}

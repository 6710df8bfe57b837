/*
 * Binds a recommended-column row made of a header image above a single-column list of commodities
 * laid out in a NoScrollGridView. It follows the same path as the two-column binder: size and load
 * the header, create a fresh SuperCoreAdapter with GridCommodityBinder registered, then copy the
 * commodity list in. Each cell shows current price, previous price, name and thumbnail. The whole
 * cell opens the commodity page through RecommendCommodityClickListener.
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.datasource.model.RecommendColumnServletRsp;
import com.ralmenix.smartcommunity.model.bean.MIndexRecommendColumn3;
import com.ralmenix.smartcommunity.ui.widget.NoScrollGridView;
import com.ralmenix.smartcommunity.util.ImageLoaderUtil;
import com.ralmenix.smartcommunity.util.InputValidator;
import com.ralmenix.smartcommunity.util.UiUtils;
import com.ralmenix.smartcommunity.widget.LineTextView;
import com.ralmenix.smartcommunity.widget.PriceTextView;

import java.util.ArrayList;
import java.util.List;

public class RecommendColumn3Binder implements ItemBinder {

    /**
     * 定义图片的长宽比
     */
    private final static float heightRatio = 0.14492753F;

    @Override
    public boolean matches(Object obj) {
        // This is an exact class comparison, so subclasses do not match, and a null item throws
        // NullPointerException.
        return obj.getClass() == MIndexRecommendColumn3.class;
    }

    @Override
    public void bind(final Context context, int pos, Object obj, BinderViewHolder holder) {
        MIndexRecommendColumn3 item = (MIndexRecommendColumn3) obj;
        NoScrollGridView gridView = holder.findView(R.id.gridView_recommendcolumn);
        ImageView mCommodityTypeLogo = holder.findView(R.id.iv_commodity_type_logo);
        // The cast requires a LinearLayout parent for the header logo.
        LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) mCommodityTypeLogo.getLayoutParams();
        // With a 1080 px wide screen this gives (int)(1080 * 0.14492753) = 156 px.
        p.height = (int) (UiUtils.getDisplayWidth() * heightRatio);
        mCommodityTypeLogo.setLayoutParams(p);
        ImageLoaderUtil.getInstance(context).loadPhotoClearTag(mCommodityTypeLogo, item.data.getColumnImgUrl());
        // Setting the column count to one with zero vertical spacing stacks the cells as a plain
        // list with no gaps between them.
        gridView.setNumColumns(1);
        gridView.setVerticalSpacing(0);
        // A fresh adapter per bind keeps cells from one column row out of the next row that reuses
        // this view.
        SuperCoreAdapter adapter = new SuperCoreAdapter(context);
        adapter.getBinders().register(new GridCommodityBinder());
        gridView.setAdapter(adapter);
        List<Object> objectList = new ArrayList<>(20);
        List<RecommendColumnServletRsp.RecommendItemListBean.CommodityListBean> commodityList = item.data.getCommodityList();
        // When the list is empty per isEmpty, an empty list is still passed to setItems so old
        // cells are cleared.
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
     * This always matches because it is the sole binder in the inner adapter. Each item reaching
     * bind() must therefore be a CommodityListBean, or the cast fails.
     */
    static class GridCommodityBinder implements ItemBinder {
        @Override
        public boolean matches(Object item) {
            return true;
        }

        @Override
        public void bind(final Context context, int pos, Object obj, BinderViewHolder holder) {
            final RecommendColumnServletRsp.RecommendItemListBean.CommodityListBean bean = (RecommendColumnServletRsp.RecommendItemListBean.CommodityListBean) obj;
            PriceTextView tv_currentPrice = holder.findView(R.id.tv_currentPrice);
            LineTextView tv_prePrice = holder.findView(R.id.tv_prePrice);
            ImageView iv_commodityLogo = holder.findView(R.id.iv_commodityLogo);
            TextView tv_commodityName = holder.findView(R.id.tv_commodityName);
            tv_currentPrice.setPrice(bean.getCurrentPrice());
            // The previous price gets a "¥" prefix, so "59" shows as "¥59". An empty value sets
            // empty text rather than leaving a recycled cell's old price.
            if(!TextUtils.isEmpty(bean.getPrePrice())){
                tv_prePrice.setText("¥"+bean.getPrePrice());
            } else {
                tv_prePrice.setText("");
            }
            tv_commodityName.setText(bean.getCommodityName());
            ImageLoaderUtil.getInstance(context).loadPhotoClearTag(iv_commodityLogo, bean.getCommodityThumbLogo());
            // The link has the form URL + "?commodityId=" + id. For example, "detail" and 7 give
            // "detail?commodityId=7".
            if(!TextUtils.isEmpty(bean.getCommodityUrl())){
                StringBuilder builder = new StringBuilder();
                builder.append(bean.getCommodityUrl()).append("?commodityId=").append(bean.getCommodityId());
                holder.itemView.setOnClickListener(new RecommendCommodityClickListener(this, context, bean, builder));
            } else {
                // This drops any listener left on a recycled cell when the commodity has no URL.
                holder.itemView.setOnClickListener(null);
            }
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_index_recommendcolumn1_item;
        }
    }
}

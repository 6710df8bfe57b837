/*
 * Binds a recommended-column row. The row has a header image whose height follows the display
 * width and a three-column NoScrollGridView of commodity cells. Each bind builds a new
 * SuperCoreAdapter with CommodityItemDelegate registered, copies the column's commodity list into
 * a plain object list and gives that list to the adapter. A commodity cell shows the current
 * price, the original price, the name and a thumbnail. The thumbnail gets a click listener with
 * the commodity URL and id only when the URL is not empty.
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.datasource.model.RecommendColumnServletRsp;
import com.ralmenix.smartcommunity.model.bean.MIndexRecommendColumn1;
import com.ralmenix.smartcommunity.ui.widget.NoScrollGridView;
import com.ralmenix.smartcommunity.util.ImageLoaderUtil;
import com.ralmenix.smartcommunity.util.InputValidator;
import com.ralmenix.smartcommunity.util.UiUtils;
import com.ralmenix.smartcommunity.widget.LineTextView;
import com.ralmenix.smartcommunity.widget.PriceTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐专栏
 */
public class RecommendColumnDelegate implements ItemBinder {
    /**
     * Height of the header image as a fraction of display width. For a display 1080 px wide, the
     * height is (int)(1080 * 0.14492753) = 156 px.
     */
    private static final float COLUMN_RATIO = 0.14492753F;

    @Override
    public boolean matches(Object data) {
        return data.getClass() == MIndexRecommendColumn1.class;
    }

    @Override
    public void bind(Context context, int position, Object data, BinderViewHolder handler) {
        MIndexRecommendColumn1 module = (MIndexRecommendColumn1) data;
        NoScrollGridView gridView = (NoScrollGridView) handler.findView(R.id.gridView_recommendcolumn);
        //按屏幕宽度比例设置类型图片的高度
        ImageView imageView = (ImageView) handler.findView(R.id.iv_commodity_type_logo);
        LinearLayout.LayoutParams layoutParamsIvData = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        // The cast to LinearLayout.LayoutParams requires the image's parent in the layout to be a
        // LinearLayout.
        layoutParamsIvData.height = (int) (UiUtils.getDisplayWidth() * COLUMN_RATIO);
        imageView.setLayoutParams(layoutParamsIvData);

        ImageLoaderUtil.getInstance(context).loadPhotoClearTag(imageView, module.data.getColumnImgUrl());
        // A new adapter is made and set on every bind instead of being reused, so the grid is
        // rebuilt with this row's list each time.
        SuperCoreAdapter adapter = new SuperCoreAdapter(context);
        adapter.getBinders().register(new CommodityItemDelegate());
        gridView.setNumColumns(3);
        gridView.setHorizontalSpacing(UiUtils.dpToPx(context, 5f));
        gridView.setAdapter(adapter);
        // The list is typed as Object because the adapter takes generic items. Its starting
        // capacity of 20 is only a sizing hint and places no limit on the list.
        List<Object> list = new ArrayList<>(20);
        List<RecommendColumnServletRsp.RecommendItemListBean.CommodityListBean> listBeen = module.data.getCommodityList();
        // When isEmpty reports the commodity list as empty, the adapter still gets the new list,
        // which has no items.
        if (!InputValidator.isEmpty(listBeen)) {
            for (int i = 0; i < listBeen.size(); i++) {
                list.add(listBeen.get(i));
            }

        }
        adapter.setItems(list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_index_recommendcolumn_gridview;
    }

    /**
     * 推荐专栏良品item
     */
    static class CommodityItemDelegate implements ItemBinder {

        @Override
        public boolean matches(Object data) {
            // Accepts any object, so it must be the only binder on its adapter. The enclosing bind
            // registers nothing else.
            return true;
        }

        @Override
        public void bind(final Context context, int position, final Object data, BinderViewHolder handler) {
            final RecommendColumnServletRsp.RecommendItemListBean.CommodityListBean bean = (RecommendColumnServletRsp.RecommendItemListBean.CommodityListBean) data;
            PriceTextView tvCurrentPrice = (PriceTextView) handler.findView(R.id.tv_currentPrice);//现价
            LineTextView tvPrePrice = (LineTextView) handler.findView(R.id.tv_prePrice);//原价
            ImageView ivCommodityLogo = (ImageView) handler.findView(R.id.iv_commodityLogo);//展示的图片
            TextView tvCommodityName = (TextView) handler.findView(R.id.tv_commodityName);//良品标题

            // When there is no original price, the text view is cleared.
            if (!TextUtils.isEmpty(bean.getPrePrice())) {
                tvPrePrice.setText("\u00a5" + bean.getPrePrice());
            } else {
                // Clearing stops a reused cell from showing the original price of an item bound
                // earlier.
                tvPrePrice.setText("");
            }
            tvCurrentPrice.setPrice(bean.getCurrentPrice());
            tvCommodityName.setText(bean.getCommodityName());
            ImageLoaderUtil.getInstance(context).loadPhotoClearTag(ivCommodityLogo, bean.getCommodityThumbLogo());
            // When there is no URL, the image's listener is cleared.
            if (!TextUtils.isEmpty(bean.getCommodityUrl())) {
                final StringBuilder builder = new StringBuilder();
                // The commodity id is added as a query parameter. For example, a URL u and id 42
                // give u?commodityId=42.
                builder.append(bean.getCommodityUrl()).append("?commodityId=").append(bean.getCommodityId());
                // The listener receives this cell's bean and the built address, so each bind
                // replaces it with one for the current item.
                ivCommodityLogo.setOnClickListener(new RecommendColumnClickListener(this, context, bean, builder));
            } else {
                // Clears any listener left on this cell from an earlier item that had a URL.
                ivCommodityLogo.setOnClickListener(null);
            }
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_index_recommendcolumn3_item;
        }
    }

}

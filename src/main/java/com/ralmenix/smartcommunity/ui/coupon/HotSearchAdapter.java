/*
 * Shows a ranked list of hot-search entries and turns a tap on an entry into navigation chosen by
 * the entry's type. The host passes data in with setItems and can set a listener with setListener.
 * onBindViewHolder writes the rank, title, icon and colour for each position, and the inner view
 * holder reads the same items list when a row is clicked. Types 1 and 2 open pages directly, while
 * types 3 and 4 are handed to the listener.
 */
package com.ralmenix.smartcommunity.ui.coupon;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.cash.CashWebViewActivity;
import com.ralmenix.smartcommunity.ui.coupon.bean.HotSearchBean;
import com.ralmenix.smartcommunity.ui.myproperty.AdvertContentInfoActivity;
import com.ralmenix.smartcommunity.util.UrlBuilder;
import com.ralmenix.smartcommunity.util.jdunion.JdUnionNavigator;
import com.ralmenix.smartcommunity.util.link.LinkChecker;
import com.ralmenix.smartcommunity.util.alibc.AlibcPageOpener;

import java.util.List;

public class HotSearchAdapter extends RecyclerView.Adapter {

    /**
     * Null until setItems is called; getItemCount treats null as empty, so no row is bound before
     * data arrives.
     */
    private List<HotSearchBean.ListBean> items;
    private OnHotSearchClickListener listener;

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HotSearchViewHolder viewHolder = (HotSearchViewHolder) holder;

        // Rank is the list position plus one, so the entry at position 0 shows "1"; the entry's
        // own sort value is not used.
        viewHolder.sortNumView.setText(String.valueOf(position + 1));
        viewHolder.titleView.setText(items.get(position).getTitle());


        if (position < 3) {
            // Ten dp are turned into pixels through the display metrics and cut to an int: at
            // density 2.0 this gives 20 px.
            viewHolder.titleView.setCompoundDrawablePadding((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,10,holder.itemView.getContext().getResources().getDisplayMetrics()));
            viewHolder.titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                    holder.itemView.getContext().getResources().getDrawable(R.drawable.icon_hotsearch), null);
        } else {
            // Rows are recycled, so a row that once showed a top-three entry must have its icon
            // cleared here or it would keep it.
            viewHolder.titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        }


        // Each of the first three ranks gets its own colour and all later ranks share one; the
        // default branch also resets the colour on recycled rows.
        switch (position) {
            case 0:
                viewHolder.sortNumView.setTextColor(Color.rgb(244, 70, 54));
                break;
            case 1:
                viewHolder.sortNumView.setTextColor(Color.rgb(255, 103, 45));
                break;
            case 2:
                viewHolder.sortNumView.setTextColor(Color.rgb(252, 145, 83));
                break;
            default:
                viewHolder.sortNumView.setTextColor(Color.rgb(85, 85, 85));
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is passed only so layout parameters resolve.
        return new HotSearchViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_hotsearch, parent, false));
    }

    public void setListener(OnHotSearchClickListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the caller's list object rather than a copy, then redraws every row.
     */
    public void setItems(List<HotSearchBean.ListBean> newItems) {
        items = newItems;
        notifyDataSetChanged();
    }

    class HotSearchViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView sortNumView;
        public TextView titleView;

        public HotSearchViewHolder(View itemView) {
            super(itemView);
            sortNumView = (TextView) itemView.findViewById(R.id.sortnum);
            titleView = (TextView) itemView.findViewById(R.id.title);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            HotSearchBean.ListBean item = items.get(getAdapterPosition());
            switch (item.getType()) {
                case 1://外链
                    if (LinkChecker.isTaobaoUrl(item.getLink())) {
                        // The opener is called only with an Activity context; from any other
                        // context, a tap on such a link does nothing.
                        if (v.getContext() instanceof Activity) {
                            AlibcPageOpener.getInstance().openUrlPage((Activity)
                                            v.getContext(), "taobao", "", "", "YOUR_TAOBAO_APP_KEY",
                                    item.getLink());
                        }
                    } else if (LinkChecker.isJdUrl(item.getLink())) {
                        JdUnionNavigator.getInstance().openPage(v.getContext(),
                                item.getLink());
                    } else {
                        AdvertContentInfoActivity.start(v.getContext(), null, "", item.getLink());
                    }

                    break;
                case 2://商品详情
                    UrlBuilder urlBuilder = new UrlBuilder();

                    urlBuilder.setUrl("yxhdH5").append("virtual/membership/index" +
                            ".html#/product?").addTimestamp().addSignature().stripQuery().appendVersionName();
                    // Item fields are joined onto the builder's URL by plain string concatenation,
                    // without encoding: id, then type taken from mallType, couponsPrize taken from
                    // zkFinalPrice, and lxjPrice.
                    String couponLink = urlBuilder.getUrl() + "&id=" + item.getGoodsId() +
                            "&type=" + item.getMallType() + "&couponsPrize=" + item.getZkFinalPrice
                            () + "&lxjPrice=" + item.getLxjPrice();

                    CashWebViewActivity.start4(v.getContext(), couponLink, 1, "商品详情");
                    break;
                case 3://进页面
                    // Types 3 and 4 only pass the entry's id or title to the host, and the tap is
                    // ignored when no listener is set; any type outside 1 to 4 also does nothing.
                    if (listener != null) {
                        listener.onHotSearchIdClick(item.getId());
                    }
                    break;
                case 4://进搜索结果页
                    if (listener != null) {
                        listener.onHotSearchTitleClick(item.getTitle());
                    }
                    break;
            }


        }
    }

    public interface OnHotSearchClickListener {
        void onHotSearchIdClick(String id);

        void onHotSearchTitleClick(String title);
    }
}

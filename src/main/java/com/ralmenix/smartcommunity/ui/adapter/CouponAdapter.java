/*
 * Shows a list of coupon beans, inflating a layout chosen by the caller that must hold the five
 * TextView ids looked up in getView. The list is kept by reference, so changes the caller makes
 * appear after notifyDataSetChanged. Each row formats denomination with a currency sign, a
 * validity range, a minimum spend and a commodity restriction into fixed Chinese labels.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.uums.response.CouponUnit;
import com.ralmenix.smartcommunity.util.DebugLog;

import java.util.List;

public class CouponAdapter extends BaseAdapter {
    private LayoutInflater inflater;

    private Context context = null;
    private List<CouponUnit.CouponBean> coupons = null;
    private int layoutRes = 0;
    
    public CouponAdapter(Context context, List<CouponUnit.CouponBean> contents, int layoutRes) {
        this.context = context;
        coupons = contents;
        this.layoutRes = layoutRes;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    
    @Override
    public int getCount() {
        // A null or empty list both give zero rows.
        return coupons == null || coupons.isEmpty() ? 0 : coupons.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null when there is no list; otherwise an out-of-range position throws from
        // List.get.
        return coupons == null || coupons.isEmpty() ? null : coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DebugLog.debug("ReplyListAdapter","getView:"+position);
        CouponViewHolder holder = null;
        if (convertView == null) {
            holder = new CouponViewHolder();
            convertView = View.inflate(context, layoutRes, null);
            holder.denominationView = (TextView) convertView.findViewById(R.id.tv_denomination);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.validDateView = (TextView) convertView.findViewById(R.id.tv_effectiveEndDate);
            holder.useConditionView = (TextView) convertView.findViewById(R.id.tv_useConditionAmount);
            holder.commodityUseView = (TextView) convertView.findViewById(R.id.tv_commodityUse);
            convertView.setTag(holder);
        } else {
            holder = (CouponViewHolder) convertView.getTag();
        }
        // No null check here: getView is only reached for positions below getCount, which is 0
        // when the list is null.
        CouponUnit.CouponBean item = coupons.get(position);
        // The trailing space pads the amount away from the following text.
        holder.denominationView.setText("￥" + item.getDenomination() + " ");
        holder.nameView.setText(item.getName());
        // Start and end dates are joined with a hyphen after the validity label.
        holder.validDateView.setText("有效期:" + item.getEffectiveStartDate() + "-" + item.getEffectiveEndDate());
        holder.useConditionView.setText("满" + item.getUseConditionAmount() + "可用");
        String commodityUse = item.getCommodityUse();
        // Null or empty commodityUse shows the unrestricted label; otherwise the text is prefixed
        // with the restriction label.
        if (TextUtils.isEmpty(commodityUse)) {
            holder.commodityUseView.setText("不限");
        } else {
            holder.commodityUseView.setText("仅限" + commodityUse);
        }
        return convertView;
    }

    private class CouponViewHolder {
        TextView denominationView;
        TextView nameView;
        TextView validDateView;
        TextView useConditionView;
        TextView commodityUseView;
    }
}

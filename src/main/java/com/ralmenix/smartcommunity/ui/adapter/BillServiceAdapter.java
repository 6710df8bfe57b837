/*
 * Binds a list of FeeBean fee records to list rows that show a zero-padded month, a yuan price and
 * a payment marker icon. The list view asks getCount for the row count and calls getView for each
 * visible row. getView reuses recycled rows through a ViewHolder kept under a keyed tag, so each
 * bind only refills the text, colour and visibility and attaches an entrance animation.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.FeeBean;

import java.util.List;

public class BillServiceAdapter extends BaseAdapter {
    List<FeeBean> mList = null;
    Context mContext = null;
    int mResource;
    
    public BillServiceAdapter(Context context, List<FeeBean> list, int resource){
        mContext = context;
        mList = list;
        mResource = resource;
    }
    
    @Override
    public int getCount() {
        // A null list is treated as empty, so the list shows zero rows instead of failing.
        return (mList != null && !mList.isEmpty()) ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return (mList != null && !mList.isEmpty()) ? mList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, mResource, null);
            holder.tv_month = (TextView) convertView.findViewById(R.id.tv_month);
            holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.iv = (ImageView) convertView.findViewById(R.id.iv);
            // The holder is stored under the R.id.app_name key so that the plain setTag(position)
            // call further down does not overwrite it.
            convertView.setTag(R.id.app_name, holder);
        } else {
            holder = (ViewHolder) convertView.getTag(R.id.app_name);
        }
        // Pad single-digit months with a leading zero
        if (Integer.valueOf(mList.get(position).getMonthRangeText()) < 10) {
            // For example, a month text of "3" becomes "03月", while "12" takes the else branch and
            // stays "12月".
            holder.tv_month.setText("0" + mList.get(position).getMonthRangeText() + "月");
        } else {
            holder.tv_month.setText(mList.get(position).getMonthRangeText() + "月");
        }
        // Pay state 0 shows the marker icon and turns the price wine red, and 1 hides the icon;
        // any other value leaves the row as it was last bound.
        switch (Integer.valueOf(mList.get(position).getPayState())) {
            case 0:
                holder.iv.setVisibility(View.VISIBLE);
                holder.tv_price.setTextColor(mContext.getResources().getColor(R.color.wine_red));
                break;
            case 1:
                holder.iv.setVisibility(View.GONE);
                break;
        }
        holder.tv_price.setText("￥ " + mList.get(position).getFee());
        convertView.setTag(position);
        // The animation is loaded and attached on every bind, so a row replays the vertical
        // scale-in each time getView fills it.
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.scale_vertical_in);
        convertView.setAnimation(animation);
        return convertView;
    }

    private final class ViewHolder {    
        public TextView tv_month;
        public TextView tv_price;
        public ImageView iv;
    }
}

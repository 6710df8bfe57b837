/*
 * Backs a list view of cash-out methods. Each row is inflated from item_cash_out_method, and at
 * most one row is highlighted as selected. The constructor keeps the given list by reference, and
 * every getCount, getItem and getView call reads it live, so any change to the list must be
 * followed by notifyDataSetChanged. setSelectedPosition stores one index and redraws the list.
 * getView compares each row's position with that index to choose the check icon and the
 * background.
 */
package com.ralmenix.smartcommunity.ui.cash;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.network.response.cash.bean.CashOutMethod;

import java.util.List;

public class CashOutMethodAdapter extends BaseAdapter {

    private List<CashOutMethod> cashOutMethods;

    private int selectedPosition = -1; // 默认没有一个方式被选择
    /**
     * Returns early when the index is unchanged, which avoids a needless redraw; any other value
     * replaces the selection, even one that matches no row.
     */
    public void setSelectedPosition(int position) {
        if (selectedPosition == position) {
            return;
        }
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public CashOutMethodAdapter(List<CashOutMethod> cashOutMethods) {
        this.cashOutMethods = cashOutMethods;
    }

    @Override
    public int getCount() {
        return cashOutMethods.size();
    }

    @Override
    public Object getItem(int position) {
        return cashOutMethods.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply positions, so an item's id changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Context context = parent.getContext();

        CashOutMethodViewHolder holder;
        // A recycled row already carries its holder in its tag, so the view lookups run only once
        // per inflated row.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_cash_out_method, null);
            holder = new CashOutMethodViewHolder(convertView);
            convertView.setTag(holder);
        }
        else {
            holder = (CashOutMethodViewHolder) convertView.getTag();
        }

        CashOutMethod cashOutMethod = (CashOutMethod) getItem(position);

        holder.logoIcon.setImageResource(cashOutMethod.getLogoResId());

        holder.nameText.setText(cashOutMethod.getName());

        // Both branches always set the icon and the background, because a recycled row may still
        // show another row's selected state.
        if (selectedPosition == position) {
            holder.checkIcon.setVisibility(View.VISIBLE);
            holder.container.setBackgroundResource(R.drawable.square_org);
        }
        else {
            holder.checkIcon.setVisibility(View.INVISIBLE);
            holder.container.setBackgroundResource(R.drawable.square_gold);
        }

        // The bind marker is hidden only when getIsBinding() is exactly 1; 0 or any other value
        // shows it.
        if (cashOutMethod.getIsBinding() == 1) {
            holder.bindIcon.setVisibility(View.INVISIBLE);
        }
        else {
            holder.bindIcon.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    class CashOutMethodViewHolder {
        private ImageView checkIcon; // 是否被选中的图标
        private ImageView logoIcon; // logo 图标
        private TextView nameText; // 名称文字
        private FrameLayout container; // 背景
        private ImageView bindIcon; // 标记是否已经绑定

        CashOutMethodViewHolder(View convertView) {
            checkIcon = convertView.findViewById(R.id.iv_check);
            logoIcon = convertView.findViewById(R.id.iv_logo);
            nameText = convertView.findViewById(R.id.tv_method);
            container = convertView.findViewById(R.id.ll_cash);
            bindIcon = convertView.findViewById(R.id.iv_cash_bind);
        }
    }
}

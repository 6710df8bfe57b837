/*
 * Backs a list view of cash-out amounts. Each row is inflated from item_cash_out_way and shows its
 * amount in 元 and its price in 享币. The constructor is visible only within this package and keeps
 * the list by reference for every adapter callback. setSelectedPosition stores one index and
 * redraws the list. getView uses that index both to highlight the row and to decide whether the
 * row's quick marker appears.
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
import com.ralmenix.smartcommunity.network.response.cash.bean.CashOutWay;

import java.util.List;

public class CashOutWayAdapter extends BaseAdapter {

    private List<CashOutWay> cashOutWays;

    private int selectedPosition = -1; // 默认没有一个方式被选择
    /**
     * Skips the redraw when the index is unchanged; passing -1 clears the highlight on every row.
     */
    public void setSelectedPosition(int position) {
        if (selectedPosition == position) {
            return;
        }
        selectedPosition = position;
        notifyDataSetChanged();
    }

    CashOutWayAdapter(List<CashOutWay> cashOutWays) {
        this.cashOutWays = cashOutWays;
    }

    @Override
    public int getCount() {
        return cashOutWays.size();
    }

    @Override
    public Object getItem(int position) {
        return cashOutWays.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id follows the row's place in the list rather than the item.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Context context = parent.getContext();

        CashOutWayViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_cash_out_way, null);
            holder = new CashOutWayViewHolder(convertView);
            convertView.setTag(holder);
        }
        else {
            holder = (CashOutWayViewHolder) convertView.getTag();
        }

        CashOutWay cashOutWay = (CashOutWay) getItem(position);

        // For a money value of 10 the text reads "10元".
        holder.moneyText.setText(String.valueOf(cashOutWay.getMoney()).concat("元"));

        // For a sale count of 500 the text reads "售价：500享币".
        holder.xbText.setText("售价：".concat(String.valueOf(cashOutWay.getSaleXbNum())).concat("享币"));

        // Both branches reset the icon and the background, because a recycled row may still show
        // another row's highlight.
        if (selectedPosition == position) {
            holder.checkIcon.setVisibility(View.VISIBLE);
            holder.container.setBackgroundResource(R.drawable.square_org);
        }
        else {
            holder.checkIcon.setVisibility(View.INVISIBLE);
            holder.container.setBackgroundResource(R.drawable.square_gold);
        }

        // The quick marker needs both type 1 and selection, so a type-1 row that is not selected
        // hides it too.
        if (cashOutWay.getType() == 1 && selectedPosition == position) {
            holder.quickIcon.setVisibility(View.VISIBLE);
        }
        else {
            holder.quickIcon.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    class CashOutWayViewHolder {
        private ImageView checkIcon; // 是否被选中的图标
        private TextView moneyText; // 提现
        private TextView xbText; // 对应享币
        private FrameLayout container; // 背景
        private ImageView quickIcon; // 快速到账标记

        CashOutWayViewHolder(View convertView) {
            checkIcon = convertView.findViewById(R.id.iv_check);
            moneyText = convertView.findViewById(R.id.tv_money);
            xbText = convertView.findViewById(R.id.tv_xb);
            container = convertView.findViewById(R.id.ll_cash);
            quickIcon = convertView.findViewById(R.id.iv_cash_quick);
        }
    }
}

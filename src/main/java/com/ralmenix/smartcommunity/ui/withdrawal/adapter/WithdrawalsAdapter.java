/*
 * Adapts a list of withdrawal records to rows of item_withdrawals. getView inflates or reuses a
 * row and fills its four text views. The title, amount and status come from overridable methods,
 * so subclasses such as CashInAdapter change only those texts.
 */
package com.ralmenix.smartcommunity.ui.withdrawal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.WithdrawalsListBean;
import com.ralmenix.smartcommunity.util.NumberFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现记录：金额、申请时间和状态(1 微信提现; 0 审核中, 1 已到账, 其他 提现失败)
 */
public class WithdrawalsAdapter extends BaseAdapter {
    protected final Context context;
    protected List<WithdrawalsListBean.WithdrawalsInfo> data = new ArrayList<>();

    public WithdrawalsAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<WithdrawalsListBean.WithdrawalsInfo> data) {
        // Replaces the list without notifying; the caller must call notifyDataSetChanged for the
        // list to redraw, and a null list counts as zero rows.
        this.data = data;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public WithdrawalsListBean.WithdrawalsInfo getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids change when the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the row the list passes back; every text is set on each call, so a reused row
        // shows no stale values.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_withdrawals, parent, false);
        }
        WithdrawalsListBean.WithdrawalsInfo info = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_withdrawals_title)).setText(getTitle(info));
        ((TextView) convertView.findViewById(R.id.tv_withdrawals_time)).setText(info.getTxTime());
        ((TextView) convertView.findViewById(R.id.tv_withdrawals_money)).setText(getMoney(info));
        ((TextView) convertView.findViewById(R.id.tv_withdrawals_status)).setText(getStatus(info));
        return convertView;
    }

    protected String getTitle(WithdrawalsListBean.WithdrawalsInfo info) {
        // Method 1 gets the WeChat withdrawal title; any other value gets the plain title.
        return info.getTxMethod() == 1 ? "微信提现" : "提现";
    }

    protected String getMoney(WithdrawalsListBean.WithdrawalsInfo info) {
        return "-" + NumberFormatter.format2(info.getMoney());
    }

    protected String getStatus(WithdrawalsListBean.WithdrawalsInfo info) {
        switch (info.getStatus()) {
            case 0:
                return "审核中";
            case 1:
                return "已到账";
            default:
                // Every status other than 0 and 1, for example 2 or -1, shows as failed.
                return "提现失败";
        }
    }
}

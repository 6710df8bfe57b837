/*
 * Feeds a list-style view with complaint work orders, one row per entry of the supplied list. The
 * constructor keeps the caller's list and layout resource, and getCount and getItem read that
 * list. getView inflates the given layout once per recycled row and caches its three text views in
 * a holder. It then fills in the record time and the remark, and picks a state label and colour
 * from the numeric state. The list is held by reference, so changes to it appear the next time the
 * view is refreshed.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.uums.response.QueryComplaintBillsUnit;

import java.util.List;

/**
 * 投诉工单的显示适配器，用于显示详细信息
 */
public class ComplaintBillAdapter extends BaseAdapter {

    Context context = null;
    int itemLayoutRes;

    /**
     * The list is kept by reference, not copied; null and empty both count as zero rows.
     */
    List<QueryComplaintBillsUnit.ComplaintBillListUnit> billList = null;

    public ComplaintBillAdapter(Context context,
                                List<QueryComplaintBillsUnit.ComplaintBillListUnit> billList, int itemLayoutRes) {
        this.context = context;
        this.billList = billList;
        this.itemLayoutRes = itemLayoutRes;
    }

    @Override
    public int getCount() {
        // A null list is treated the same as an empty one, so the view shows no rows instead of
        // failing.
        if (null == billList || billList.isEmpty()) {
            return 0;
        }
        return billList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null or empty list; otherwise position must lie within 0..size-1 or
        // List.get throws.
        if (null == billList || billList.isEmpty()) {
            return null;
        }
        return billList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BillItemHolder billItemHolder = null;
        if (null == convertView) {
            // The row is inflated without a parent, so the parent supplies no layout parameters to
            // the item's root view.
            convertView = LayoutInflater.from(context).inflate(itemLayoutRes,
                    null);
            billItemHolder = new BillItemHolder();
            billItemHolder.recordTimeView = (TextView) convertView
                    .findViewById(R.id.tv_recordTime);
            billItemHolder.remarkView = (TextView) convertView
                    .findViewById(R.id.tv_serviceRemark);
            billItemHolder.stateView = (TextView) convertView
                    .findViewById(R.id.tv_currentState);
            // The holder is stored under the keyed tag R.id.app_name because the plain tag is
            // overwritten with the position at the end of this method; getTag() without a key
            // would return an Integer, not the holder.
            convertView.setTag(R.id.app_name, billItemHolder);
        } else {
            billItemHolder = (BillItemHolder) convertView.getTag(R.id.app_name);
        }

        billItemHolder.recordTimeView.setText(billList.get(position)
                .getRecordTime());
        billItemHolder.remarkView.setText(billList.get(position)
                .getServiceRemark());
        // States 0 to 4 get fixed labels, and only state 2 uses the bg_A1 colour while the rest
        // use normal_text_color; for example, state 2 shows 处理中 in bg_A1.
        switch (billList.get(position).getCurrentState()) {
            case 0:// 待分配
                billItemHolder.stateView.setText("待分配");
                billItemHolder.stateView.setTextColor(context.getResources()
                        .getColor(R.color.normal_text_color));
                break;
            case 1:// 待处理
                billItemHolder.stateView.setText("待处理");
                billItemHolder.stateView.setTextColor(context.getResources()
                        .getColor(R.color.normal_text_color));
                break;
            case 2:// 处理中
                billItemHolder.stateView.setText("处理中");
                billItemHolder.stateView.setTextColor(context.getResources()
                        .getColor(R.color.bg_A1));
                break;
            case 3:// 订单成功
                billItemHolder.stateView.setText("订单成功");
                billItemHolder.stateView.setTextColor(context.getResources()
                        .getColor(R.color.normal_text_color));
                break;
            case 4:// 订单关闭
                billItemHolder.stateView.setText("订单关闭");
                billItemHolder.stateView.setTextColor(context.getResources()
                        .getColor(R.color.normal_text_color));
                break;
            // Any other state, such as 7, shows the prefix followed by the raw number, as in 状态：7,
            // so unknown codes stay visible.
            default:// 状态
                billItemHolder.stateView.setText("状态："
                        + billList.get(position).getCurrentState());
                billItemHolder.stateView.setTextColor(context.getResources()
                        .getColor(R.color.normal_text_color));
                break;
        }

        // This replaces only the plain tag; the holder under R.id.app_name is untouched, so
        // recycling still finds it.
        convertView.setTag(position);// 将position与converView绑定
        return convertView;
    }

    /**
     * Caches the three text views found once per inflated row, so later binds skip findViewById.
     */
    private final class BillItemHolder {
        TextView recordTimeView = null;
        TextView remarkView = null;
        TextView stateView = null;
    }
}

/*
 * Shows schedule entries with their handling remark, a reformatted handling time and a state
 * label. The list is held by reference. getCount and getItem treat a null or empty list as having
 * no rows, and getView reuses rows through ScheduleViewHolder.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.ScheduleListUnit;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import com.ralmenix.smartcommunity.util.DateUtil;

public class ScheduleListAdapter extends BaseAdapter {

    Context context = null;
    List<ScheduleListUnit> scheduleList = null;
    int itemLayoutRes;

    public ScheduleListAdapter(
            Context context,
            List<ScheduleListUnit> scheduleList,
            int itemLayoutRes) {
        this.context = context;
        this.scheduleList = scheduleList;
        this.itemLayoutRes = itemLayoutRes;
    }

    @Override
    public int getCount() {
        if (scheduleList != null && !scheduleList.isEmpty()) {
            return scheduleList.size();
        }

        return 0;
    }

    @Override
    public Object getItem(int position) {

        // Returns null for a null or empty list; otherwise the position must be in range.
        if (scheduleList != null && !scheduleList.isEmpty()) {
            return scheduleList.get(position);
        }

        return null;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    /**
     * 对象缓存，用于对象重用
     *
     */
    private final class ScheduleViewHolder {

        TextView remarkView = null;
        TextView handleTimeView = null;
        TextView stateView = null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ScheduleViewHolder scheduleViewHolder = null;
        // A new row is inflated only when there is none to reuse; its three text views are found
        // once and kept in the holder set as its tag.
        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(itemLayoutRes, null);
            scheduleViewHolder = new ScheduleViewHolder();
            scheduleViewHolder.remarkView = (TextView)
                    convertView.findViewById(R.id.tv_handle_remark);
            scheduleViewHolder.handleTimeView = (TextView) convertView.findViewById(R.id.tv_handle_time);
            scheduleViewHolder.stateView = (TextView) convertView.findViewById(R.id.tv_schedule_state);
            convertView.setTag(scheduleViewHolder);
        } else {

            scheduleViewHolder = (ScheduleViewHolder) convertView.getTag();
        }

        scheduleViewHolder.remarkView.setText(scheduleList.get(position).getHandleRemark());
        // The handling time is expected as yyyy-MM-dd HH:mm:ss and is passed to
        // DateUtil.formatMessageTime as epoch milliseconds; if parsing fails or the value is null,
        // the catch shows the raw value unchanged.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String temptime;
        try {
            Date temp = sdf.parse(scheduleList.get(position).getHandleTime());
            temptime = DateUtil.formatMessageTime(temp.getTime());
        } catch (Exception e) {
            e.printStackTrace();
            temptime = scheduleList.get(position).getHandleTime();
        }
        scheduleViewHolder.handleTimeView.setText(temptime);

        // Codes 0 to 4 map to fixed labels; any other value keeps the unknown prefix followed by
        // the code, so "7" shows as 未知 7 and a null code as 未知 null.
        String state = "未知 " + scheduleList.get(position).getScheduleState();
        String temp = scheduleList.get(position).getScheduleState();
        // Comparing from the literal side keeps a null state from throwing.
        if ("0".equals(temp)) {
            state = "待分配";
        } else if ("1".equals(temp)) {
            state = "待处理";
        } else if ("2".equals(temp)) {
            state = "处理中";
        } else if ("3".equals(temp)) {
            state = "订单成功";
        } else if ("4".equals(temp)) {
            state = "订单关闭";
        }
        scheduleViewHolder.stateView.setText(state);

        return convertView;
    }

}

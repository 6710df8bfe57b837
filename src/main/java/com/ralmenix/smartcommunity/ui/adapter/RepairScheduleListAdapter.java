/*
 * List adapter that shows repair work orders, each row giving the handling remark, a formatted
 * handling time and a readable order state. Rows are inflated from the layout id passed in and
 * reused through ScheduleViewHolder. Each bind reads the ScheduleListUnit at that position and
 * converts its raw time string and state code to display text.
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
import com.ralmenix.smartcommunity.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class RepairScheduleListAdapter extends BaseAdapter {

    /**
     * 工单列表
     */
    Context context;
    /**
     * May be null; getCount then reports 0, so no rows are requested.
     */
    List<ScheduleListUnit> schedules = null;
    int layoutResId;

    public RepairScheduleListAdapter(Context context, List<ScheduleListUnit> schedules, int layoutResId) {
        this.context = context;
        this.schedules = schedules;
        this.layoutResId = layoutResId;
    }

    @Override
    public int getCount() {
        if (schedules != null && !schedules.isEmpty()) {
            return schedules.size();
        }else{
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null or empty list instead of indexing into it.
        if (schedules != null && !schedules.isEmpty()) {
            return schedules.get(position);
        }else{
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ScheduleViewHolder holder = null;
        if (convertView == null) {

            // The given layout must contain tv_handle_remark, tv_handle_time and
            // tv_schedule_state, the three views the holder looks up.
            convertView = LayoutInflater.from(context).inflate(layoutResId, null);
            holder = new ScheduleViewHolder();
            holder.remarkView = (TextView) convertView
                    .findViewById(R.id.tv_handle_remark);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_handle_time);
            holder.stateView = (TextView) convertView.findViewById(R.id.tv_schedule_state);

            convertView.setTag(holder);
        } else {
            holder = (ScheduleViewHolder) convertView.getTag();
        }

        String handleRemark = schedules.get(position).getHandleRemark();
        // Turns the two-character sequence backslash-n stored in the remark into a real line
        // break, so a remark stored as a, backslash, n, b shows as two lines; a null remark shows
        // as empty text.
        holder.remarkView.setText(handleRemark == null ? "" : handleRemark.replace("\\n","\n"));
        // A new formatter is built on each bind; the handle time must match year-month-day
        // hours:minutes:seconds to be parsed.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        String time;
        try {
            Date date = simpleDateFormat.parse(schedules.get(position)
                    .getHandleTime());
            time = DateUtil.formatTime(date.getTime());
        } catch (Exception e) {
            e.printStackTrace();
            time = schedules.get(position)
                    .getHandleTime();
        }

        holder.timeView.setText(time);

        String scheduleState = schedules.get(position)
                .getScheduleState();
        // Maps the codes "0" to "10" to labels. Codes "2" and "3" share one label, and any other
        // code, including null, shows the 未知 prefix plus the code, so "11" becomes "未知 11".
        if ("0".equals(scheduleState)) {
            scheduleState = "待付款";
        } else if ("1".equals(scheduleState)) {
            scheduleState = "待分配";
        } else if ("2".equals(scheduleState)) {
            scheduleState = "处理中";
        } else if ("3".equals(scheduleState)) {
            scheduleState = "处理中";
        } else if ("4".equals(scheduleState)) {
            scheduleState = "待确认";
        } else if ("5".equals(scheduleState)) {
            scheduleState = "处理完成";
        } else if ("6".equals(scheduleState)) {
            scheduleState = "订单关闭";
        } else if ("7".equals(scheduleState)) {
            scheduleState = "申请退款";
        } else if ("8".equals(scheduleState)) {
            scheduleState = "退款中";
        } else if ("9".equals(scheduleState)) {
            scheduleState = "退款成功";
        } else if ("10".equals(scheduleState)) {
            scheduleState = "退款失败";
        } else {
            scheduleState = "未知 " + scheduleState;
        }
        holder.stateView.setText(scheduleState);

        return convertView;
    }

    private final class ScheduleViewHolder {
        TextView remarkView = null;
        TextView timeView = null;
        TextView stateView = null;
    }

}

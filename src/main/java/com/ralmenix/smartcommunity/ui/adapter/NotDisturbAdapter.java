package com.ralmenix.smartcommunity.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.uums.response.LocalNotDisturbingBean;

import java.util.List;

/**
 * One row per bound household: its address, a do-not-disturb switch and, while the switch is on,
 * the start and end times. Every change goes to the listener, which saves it or asks for a time.
 */
public class NotDisturbAdapter extends BaseAdapter {

    /**
     * startTime or endTime alone asks for that time to be picked; both save the period; isDisturb
     * true turns do-not-disturb off for the row at index.
     */
    public interface OnSettingChangeListener {
        void onSettingChanged(String startTime, String endTime, int index, boolean isDisturb);
    }

    /** The value of callStatus while do-not-disturb is on. */
    private static final String STATUS_ON = "1";

    private final Context context;
    private final List<LocalNotDisturbingBean.LocalNotDisturbingSubBean> items;
    private final int layoutResId;
    private OnSettingChangeListener listener;

    public NotDisturbAdapter(Context context, List<LocalNotDisturbingBean.LocalNotDisturbingSubBean> items, int layoutResId) {
        this.context = context;
        this.items = items;
        this.layoutResId = layoutResId;
    }

    public void setListener(OnSettingChangeListener listener) {
        this.listener = listener;
    }

    final void dispatchSettingChanged(String startTime, String endTime, int position, boolean isDisturb) {
        if (listener != null) {
            listener.onSettingChanged(startTime, endTime, position, isDisturb);
        }
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public LocalNotDisturbingBean.LocalNotDisturbingSubBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NotDisturbViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutResId, parent, false);
            holder = new NotDisturbViewHolder();
            holder.addressText = (TextView) convertView.findViewById(R.id.tv_household_address);
            holder.switchCheck = (CheckBox) convertView.findViewById(R.id.swt_opt_timeselected);
            holder.timeLayout = (LinearLayout) convertView.findViewById(R.id.ll_timeselected);
            holder.startTimeText = (TextView) convertView.findViewById(R.id.startTimeText);
            holder.stopTimeText = (TextView) convertView.findViewById(R.id.stopTimeText);
            convertView.setTag(holder);
        } else {
            holder = (NotDisturbViewHolder) convertView.getTag();
        }
        LocalNotDisturbingBean.LocalNotDisturbingSubBean subBean = getItem(position);
        holder.addressText.setText(subBean.getHouseholdAddress());
        boolean on = STATUS_ON.equals(subBean.getCallStatus());
        // The old listener is dropped first, so setting the state of a recycled row sends nothing.
        holder.switchCheck.setOnCheckedChangeListener(null);
        holder.switchCheck.setChecked(on);
        holder.switchCheck.setOnCheckedChangeListener(new NotDisturbCheckListener(this, holder, subBean, position));
        holder.timeLayout.setVisibility(on ? View.VISIBLE : View.GONE);
        holder.startTimeText.setText(subBean.getStartTime());
        holder.stopTimeText.setText(subBean.getEndTime());
        holder.startTimeText.setOnClickListener(new NotDisturbTimeClickListener(this, subBean, position));
        holder.stopTimeText.setOnClickListener(new NotDisturbingClickListener(this, subBean, position));
        return convertView;
    }

    static class NotDisturbViewHolder {
        TextView addressText;
        CheckBox switchCheck;
        LinearLayout timeLayout;
        TextView startTimeText;
        TextView stopTimeText;
    }
}

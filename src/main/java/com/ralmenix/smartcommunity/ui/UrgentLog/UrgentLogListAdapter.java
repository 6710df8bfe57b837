/*
 * Adapts a list of urgent log records to list rows showing each record's device name and alarm
 * time. The adapter owns its own ArrayList. setRecords replaces the contents, addRecords appends
 * and clearRecords empties the list, and each one then calls notifyDataSetChanged so the list
 * redraws. getView reuses rows through RecordViewHolder.
 */
package com.ralmenix.smartcommunity.ui.UrgentLog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.UrgentLogRecord;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 告警消息适配器
 */
public class UrgentLogListAdapter extends BaseAdapter {

    Context context;

    //包含所有的告警消息记录
    List<UrgentLogRecord.RecordContent> records=new ArrayList<>();

    public UrgentLogListAdapter(Context c) {
        this.context = c;
    }

    public void addRecords(List<UrgentLogRecord.RecordContent> records) {
        this.records.addAll(records);
        notifyDataSetChanged();
    }

    public void setRecords(List<UrgentLogRecord.RecordContent> records) {
        this.records.clear();
        this.records.addAll(records);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {

        return records == null ? 0 : records.size();
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    @Override
    public Object getItem(int id) {
        return records.get(id);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        final RecordViewHolder recordViewHolder;
        if (view == null)
        {
            view = LayoutInflater.from(context).inflate(R.layout.item_urgent_log, null);
            recordViewHolder=new RecordViewHolder(view);
            view.setTag(recordViewHolder);
        }
        else
        {
            recordViewHolder= (RecordViewHolder) view.getTag();
        }

        UrgentLogRecord.RecordContent record=  (UrgentLogRecord.RecordContent)getItem(position);
        recordViewHolder.householdNameView.setText(record.getDeviceName());
        // The alarm time is read as epoch milliseconds and shown in the device's time zone. A
        // numeric string parses, while a null, empty or non-numeric value throws
        // NumberFormatException and the row shows the dash placeholder instead.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            long aTime=Long.parseLong(record.getAlarmTime());
            recordViewHolder.createTimeView.setText(formatter.format(new Date(aTime)));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            recordViewHolder.createTimeView.setText("----/--/-- --:--:--");
        }

        return view;
    }

    public void clearRecords() {
        this.records.clear();
        notifyDataSetChanged();
    }

    public class RecordViewHolder {
        public View itemView;
        public ImageView iconView;
        public TextView householdNameView;
        public TextView createTimeView;


        /**
         * Looks up the row's views once, so getView can rebind a reused row without searching the
         * layout again.
         */
        public RecordViewHolder(View v) {
            itemView = v;
            iconView = (ImageView) v.findViewById(R.id.icon);
            householdNameView = (TextView) v.findViewById(R.id.tv_household_name);
            createTimeView = (TextView) v.findViewById(R.id.tv_create_time);
        }
    }
}

/*
 * Shows door entry records in a list, one row per OpenRecordsBean, with the visitor's name and
 * phone, the open date and the terminal name. getView inflates the row layout once and keeps its
 * text views in a holder on the view's tag. It reads each record through getItem.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.EntryRecordBean;

import java.util.List;

/**
 * 进门记录的列表Adapter，配合ListView使用
 *
 */
public class EntryRecordAdapter extends BaseAdapter {

    private Context context;
    private List<EntryRecordBean.OpenRecordsBean> recordList;

    public EntryRecordAdapter(Context context, List<EntryRecordBean.OpenRecordsBean> list) {
        this.context = context;
        this.recordList = list;
    }

    @Override
    public int getCount() {
        // The list is stored by reference and must be non-null; because it is not copied, later
        // changes show on the next refresh.
        return recordList.size();
    }

    @Override
    public Object getItem(int position) {
        return recordList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecordItemHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_entry_record, null);
            holder = new RecordItemHolder();
            holder.phoneView = (TextView) convertView.findViewById(R.id.tv_visitor_phone);
            holder.dateView = (TextView) convertView.findViewById(R.id.tv_date);
            holder.terminalView = (TextView) convertView.findViewById(R.id.tv_terminal);
            convertView.setTag(holder);
        } else {
            holder = (RecordItemHolder) convertView.getTag();
        }

        EntryRecordBean.OpenRecordsBean record = (EntryRecordBean.OpenRecordsBean) getItem(position);
        // A null entry leaves the row's text views as they were, so on a recycled view the
        // previous record's text stays.
        if (record != null) {
            String name = record.getName();
            String phone = record.getPhone();
            String openDate = record.getOpenDate();
            String terminalName = record.getTerminalName();
            // Name and phone share one view, separated by a space; string concatenation turns a
            // null part into the text null.
            holder.phoneView.setText(name + " " + phone);
            holder.dateView.setText(openDate);
            holder.terminalView.setText(terminalName);
        }
        return convertView;
    }

    class RecordItemHolder {
        TextView phoneView;
        TextView terminalView;
        TextView dateView;
    }
}

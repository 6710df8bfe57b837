/*
 * Lists strings in the item_simple_dialog layout and paints the one that matches selectedText
 * orange and the rest dark gray. The match is worked out per row in getView from the trimmed text,
 * so the adapter stores nothing about which row is selected.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;

import java.util.List;

/**
 * 下拉选项列表，与当前选中文字相同的一项高亮
 */
public class HighlightTextAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> items;
    private final String selectedText;

    public HighlightTextAdapter(Context context, List<String> items, String selectedText) {
        this.context = context;
        this.items = items;
        this.selectedText = selectedText;
    }

    @Override
    public int getCount() {
        // A null list shows no rows, so getItem and getView are not reached for it.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_simple_dialog, parent, false);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.tv);
        String item = items.get(position);
        textView.setText(item);
        // The list shows authorization tags in front of some names, so the match ignores them.
        boolean selected = selectedText != null && item != null && item.trim().endsWith(selectedText.trim());
        // Both branches set the color, so a recycled row never keeps the highlight of the row it
        // showed before. Example: selectedText "Room 2" matches the item "[Owner] Room 2 " once
        // both are trimmed.
        textView.setTextColor(selected ? context.getResources().getColor(R.color.orange) : Color.DKGRAY);
        return convertView;
    }
}

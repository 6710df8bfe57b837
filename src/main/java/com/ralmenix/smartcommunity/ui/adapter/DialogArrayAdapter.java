/*
 * Shows each string of the array in the R.id.tv text view of the given layout, reusing recycled
 * rows.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;

/**
 * 对话框与下拉菜单中的文字选项，每行的文字放在 R.id.tv 中
 */
public class DialogArrayAdapter extends ArrayAdapter<String> {

    /**
     * Kept so getView can inflate the same layout that was passed to the super constructor.
     */
    private final int resource;

    public DialogArrayAdapter(Context context, int resource, String[] items) {
        super(context, resource, items);
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a null convertView is inflated, so a recycled row must come from the same layout
        // and contain R.id.tv.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resource, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv)).setText(getItem(position));
        return convertView;
    }
}

/*
 * Shows plain strings in a caller-supplied row layout that must contain a TextView with id tv, at
 * a pixel text size set through setTextSize.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;

import java.util.List;

public class StringListAdapter extends BaseAdapter {

    Context context;
    List<String> items;
    int layoutRes;
    /**
     * Stays 0 until setTextSize is called, so it must be set before rows are bound.
     */
    float textSize;

    public StringListAdapter(Context context, List<String> items, int layoutRes) {
        this.context = context;
        this.items = items;
        this.layoutRes = layoutRes;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    @Override
    public int getCount() {
        // A null or empty list reports zero rows, so getView is never asked to read from it.
        return items == null || items.isEmpty() ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null || items.isEmpty() ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StringViewHolder holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(layoutRes, null);
            holder = new StringViewHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.tv);
            convertView.setTag(holder);
        } else {
            holder = (StringViewHolder) convertView.getTag();
        }
        // applyDimension with COMPLEX_UNIT_PX returns the value unchanged, so textSize is applied
        // as raw pixels, e.g. 42f gives 42px on any screen.
        holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, textSize, context.getResources().getDisplayMetrics()));
        holder.textView.setText(items.get(position));
        return convertView;
    }

    private final class StringViewHolder {
        TextView textView = null;
    }
}

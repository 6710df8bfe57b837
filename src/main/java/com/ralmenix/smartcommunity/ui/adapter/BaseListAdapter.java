/*
 * Generic list adapter that leaves the drawing of each row to subclasses. getView gets a
 * CommonViewHolder for the given layout and row, hands it to bindHolder along with the item at
 * that position, and returns the holder's view. The row count and the items come straight from the
 * list passed to the constructor, and each item ID is simply its position.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context context;

    protected List<T> items;

    protected int layoutResId;

    public BaseListAdapter(Context context, List<T> items, int layoutResId) {
        this.context = context;
        this.items = items;
        this.layoutResId = layoutResId;
    }

    private CommonViewHolder createHolder(int position, View convertView, ViewGroup parent) {
        return CommonViewHolder.get(context, convertView, parent, layoutResId, position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder holder = createHolder(position, convertView, parent);
        bindHolder(holder, getItem(position));
        return holder.getConvertView();
    }

    /**
     * Fills the holder's views from one item. It is called on every getView, once per row shown.
     */
    protected abstract void bindHolder(CommonViewHolder holder, T item);
}

/*
 * Base adapter for a reorderable grid that keeps its own copy of the items. As the finger moves,
 * the drag grid calls swapItems, which swaps two entries and tells the grid to redraw, so getItems
 * reflects the current order.
 */
package com.ralmenix.smartcommunity.ui.widget.dynamicgridview;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 可拖动排序网格的适配器：持有一份项目列表，拖动时交换其中两项
 */
public abstract class DynamicGridAdapter extends BaseAdapter {

    private final Context context;
    private final int columnCount;
    private List<Object> items = new ArrayList<Object>();

    protected DynamicGridAdapter(Context context, List<?> items, int columnCount) {
        this.context = context;
        this.columnCount = columnCount;
        setItems(items);
    }

    public Context getContext() {
        return context;
    }

    public int getColumnCount() {
        return columnCount;
    }

    /**
     * 复制一份，之后对原列表的修改不影响网格
     */
    public void setItems(List<?> items) {
        // A null argument fails here, because the ArrayList copy constructor throws on null.
        this.items = new ArrayList<Object>(items);
    }

    /**
     * 当前（拖动后）的顺序
     */
    public List<Object> getItems() {
        return items;
    }

    /**
     * Package-private, so only the drag grid reorders items. Both indices are adapter positions;
     * for example, [A,B,C] after swapItems(0,2) becomes [C,B,A].
     */
    void swapItems(int from, int to) {
        Collections.swap(items, from, to);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // IDs are positions, so after a swap an item's ID follows its new slot.
        return position;
    }
}

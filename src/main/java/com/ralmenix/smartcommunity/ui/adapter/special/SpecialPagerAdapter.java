/*
 * Base PagerAdapter that recycles page views through a queue. destroyItem detaches a view and
 * queues it. instantiateItem reuses a queued view or asks the subclass to create one, then calls
 * bindView with the matching item. Subclasses supply createView and bindView. setItems swaps the
 * list and refreshes the pager.
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public abstract class SpecialPagerAdapter<T> extends PagerAdapter {
    protected Context context;
    protected List<T> items;
    /**
     * Holds detached pages for reuse. Because every recycled view is rebound, createView may
     * return any view that bindView can fill.
     */
    private Queue<View> recycledViews = new LinkedList<>();

    public SpecialPagerAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes the pager destroy and re-instantiate each page after
        // notifyDataSetChanged, so all pages are rebound.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = recycledViews.poll();
        if (view == null) {
            view = createView(context, container);
        }

        container.addView(view);

        // The item index wraps modulo the list size. Position 7 with 3 items binds item 1, while
        // bindView still receives 7. The list must be non-null and non-empty here.
        bindView(position, getItem(position % items.size()), view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        recycledViews.offer(view);
    }

    public T getItem(int position) {
        // Out-of-range positions yield null instead of throwing.
        if (position >= 0 && position < items.size()) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    protected abstract View createView(Context context, ViewGroup container);

    protected abstract void bindView(int position, T t, View view);
}

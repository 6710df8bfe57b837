/*
 * Pages through a list of prebuilt GridViews. instantiateItem adds the page to the container and
 * returns the view itself as its key. isViewFromObject compares against that key and destroyItem
 * removes it. setPages swaps the list and notifies the pager, and a null list counts as zero
 * pages.
 */
package com.ralmenix.smartcommunity.ui.adapter.door;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.util.List;

public class DoorPagerAdapter extends PagerAdapter {
    List<GridView> pages;

    public DoorPagerAdapter(List<GridView> pages) {
        this.pages = pages;
    }

    public void setPages(List<GridView> pages) {
        this.pages = pages;
        this.notifyDataSetChanged();

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return pages == null ? 0 : pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pages.get(position), 0);
        return pages.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }
}

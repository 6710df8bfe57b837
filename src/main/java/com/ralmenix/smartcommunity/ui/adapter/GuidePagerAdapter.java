/*
 * Pages a ViewPager through a fixed list of views supplied by the caller. instantiateItem attaches
 * the view at the position to the container and returns it as the page key, and destroyItem
 * detaches it again.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 引导页：每页是一个已经创建好的视图
 */
public class GuidePagerAdapter extends PagerAdapter {

    private final List<View> pageViews;
    private final Context context;

    public GuidePagerAdapter(List<View> pageViews, Context context) {
        this.pageViews = pageViews;
        this.context = context;
    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This works because the page key returned by instantiateItem is the view itself.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = pageViews.get(position);
        // addView throws if the view already has a parent, so a view in the list must not be
        // attached elsewhere when its page is created.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}

/*
 * Contract for a bottom tab bar that follows a ViewPager's page changes, can be bound to a pager,
 * selects a tab by position and refreshes when its data changes.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.support.v4.view.ViewPager;

public interface BottomTabListener extends ViewPager.OnPageChangeListener {

    public void setViewPagerAndSelect(ViewPager viewPager,int position);

    public void selectItem(final int position);

    public void notifyDataSetChanged();

    public void setViewPager(ViewPager viewPager);

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
}

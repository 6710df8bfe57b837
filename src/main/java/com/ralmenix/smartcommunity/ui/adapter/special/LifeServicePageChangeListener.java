package com.ralmenix.smartcommunity.ui.adapter.special;

import android.support.v4.view.ViewPager;

/**
 * Keeps the selected page on the pager's tag, so a later bind returns to it.
 */
class LifeServicePageChangeListener implements ViewPager.OnPageChangeListener {
    final LifeServicePagesDelegate owner;
    final ViewPager viewPager;

    LifeServicePageChangeListener(LifeServicePagesDelegate owner, ViewPager viewPager) {
        this.owner = owner;
        this.viewPager = viewPager;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        viewPager.setTag(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

/*
 * Keeps DisplayPhotosActivity's index text in step with the pager: each page selection passes its
 * zero-based position to updateIndexText, while scroll progress and state changes are ignored.
 */
package com.ralmenix.smartcommunity.util.photo;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final DisplayPhotosActivity activity;

    PageChangeListener(DisplayPhotosActivity displayPhotosActivity) {
        activity = displayPhotosActivity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.updateIndexText(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

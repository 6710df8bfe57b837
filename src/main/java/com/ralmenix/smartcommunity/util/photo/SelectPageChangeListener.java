/*
 * Forwards each page selection in the pager to DisplayPhotosAndSelectActivity.showPage with the
 * zero-based position; the scroll callbacks are empty, so only selection changes reach the
 * activity.
 */
package com.ralmenix.smartcommunity.util.photo;

import android.support.v4.view.ViewPager;

class SelectPageChangeListener implements ViewPager.OnPageChangeListener {
    final DisplayPhotosAndSelectActivity activity;

    SelectPageChangeListener(DisplayPhotosAndSelectActivity displayPhotosAndSelectActivity) {
        activity = displayPhotosAndSelectActivity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.showPage(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

/*
 * Scroll listener that forwards both scroll-state changes and scroll positions, unchanged, to the
 * fragment's bannerPanelHelper, so all of the list's scroll handling takes place in that helper.
 */
package com.ralmenix.smartcommunity.ui.homepage.property;

import android.widget.AbsListView;

class HomePageScrollListener implements AbsListView.OnScrollListener {

    final HomePageHFragment fragment;

    HomePageScrollListener(HomePageHFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        fragment.bannerPanelHelper.onScrollStateChanged(view, scrollState);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        fragment.bannerPanelHelper.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }
}

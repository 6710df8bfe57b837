/*
 * Holds only the fragment, and each callback is a single forwarding call, so tab selection and
 * scroll limits are handled by the fragment and its tabLayout.
 */
package com.ralmenix.smartcommunity.ui.homepage.property;

import com.ralmenix.smartcommunity.ui.adapter.special.ZakerTabsItemBinder;

/**
 * 列表中的栏目行：切换栏目，横向滚动时让顶部悬浮的栏目条跟着滚动
 */
class ZakerHomeTabListener implements ZakerTabsItemBinder.TabCallback {
    final ZakerHomeFragment fragment;

    ZakerHomeTabListener(ZakerHomeFragment controller) {
        this.fragment = controller;
    }

    @Override
    public void onTabChanged(int index) {
        fragment.selectTab(index);
    }

    @Override
    public void onScrolled(int scrollX) {
        // Only the horizontal offset is copied; y stays pinned at 0.
        fragment.tabLayout.scrollTo(scrollX, 0);
    }
}

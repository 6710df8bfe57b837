/*
 * Passes TabLayout selections on to ZakerHomeFragment.selectTab. It ignores selections made before
 * zakerTabs is loaded and those that already match its selectIndex; unselect and reselect events
 * do nothing.
 */
package com.ralmenix.smartcommunity.ui.homepage.property;

import android.support.design.widget.TabLayout;

/*
点击tab切换导致tabLayout的选中tab变化
*/
class ZakerTabSelectedListener implements TabLayout.OnTabSelectedListener {

    final ZakerHomeFragment fragment;

    ZakerTabSelectedListener(ZakerHomeFragment controller) {
        this.fragment = controller;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (fragment.zakerTabs == null) {
            return;
        }
        // When selectIndex already equals the tab's position, selectTab is skipped, so the same
        // index is not selected twice in a row.
        if (fragment.zakerTabs.selectIndex == tab.getPosition()) {
            return;
        }
        fragment.selectTab(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // do nothing
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}

/*
 * On each page selection, marks the matching tab through the static
 * VisitorRecordActivity.selectTab.
 */
package com.ralmenix.smartcommunity.ui.doorguard;

final class VisitorRecordDefaultPageListener extends FragmentTabPagerAdapter.PageChangeCallback {
    @Override
    public void onPageSelected(int position) {
        VisitorRecordActivity.selectTab(position);
    }
}

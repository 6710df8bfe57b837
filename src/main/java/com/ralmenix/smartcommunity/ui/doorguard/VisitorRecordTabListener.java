/*
 * Forwards only page selections, as an index, to the static VisitorRecordActivity.selectTab. It
 * inherits empty scroll-event handlers.
 */
package com.ralmenix.smartcommunity.ui.doorguard;

class VisitorRecordTabListener extends FragmentTabPagerAdapter.PageChangeCallback {
    final VisitorRecordActivity activity;

    VisitorRecordTabListener(VisitorRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        VisitorRecordActivity.selectTab(position);
    }
}

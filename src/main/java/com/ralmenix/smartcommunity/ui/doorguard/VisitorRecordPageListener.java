/*
 * Page callback that passes each selected page index to the static
 * VisitorRecordActivity.selectTab. It leaves scroll events to the base no-ops.
 */
package com.ralmenix.smartcommunity.ui.doorguard;

class VisitorRecordPageListener extends FragmentTabPagerAdapter.PageChangeCallback {
    final VisitorRecordActivity activity;

    VisitorRecordPageListener(VisitorRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        VisitorRecordActivity.selectTab(position);
    }
}

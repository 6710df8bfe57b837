/*
 * Page-change listener for the door guard banner that keeps the pager's page count in step with
 * the banner adapter.
 */
package com.ralmenix.smartcommunity.ui.homepage.property;

class DoorGuardAdapterListener implements com.ralmenix.smartcommunity.ui.adapter.special.IndexAdsBinder.PageSelectedListener {

    final DoorGuardFragment fragment;

    DoorGuardAdapterListener(DoorGuardFragment doorGuardFragment) {
        fragment = doorGuardFragment;
    }

    @Override
    public void onPageSelected(int index) {
        // The count is read again on every selection, so the pager follows any change in the
        // banner data.
        fragment.adViewPager.setPageCount(fragment.bannerAdapter.getDataCount());
    }
}

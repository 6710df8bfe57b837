/*
 * Each time a banner page is selected, this re-checks how many ads the owning banner holds and
 * turns looping and swiping on only when there is more than one.
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

class AdsPageCallback implements IndexAdsBinder.PageSelectedListener {
    final IndexAdsBinder owner;

    AdsPageCallback(IndexAdsBinder owner) {
        this.owner = owner;
    }

    @Override
    public void onPageSelected(int pos) {
        owner.viewPager.setLoopEnabled(owner.pagerAdapter.getDataCount() > 1);
        owner.viewPager.setCanScroll(owner.pagerAdapter.getDataCount() > 1);
    }
}

/*
 * Reacts to banner page selection in the door-guard fragment. For the newly selected banner item
 * it renders a third-party ad view if that view has not been rendered yet, then reports the item
 * through SpecialJumpHelper.reportAdClick; the scroll callbacks are left empty.
 */
package com.ralmenix.smartcommunity.ui.homepage.property;

import android.support.v4.view.ViewPager;

import com.ralmenix.smartcommunity.model.bean.SourceList;
import com.ralmenix.smartcommunity.ui.adapter.special.SpecialJumpHelper;
import com.ralmenix.smartcommunity.util.DebugLog;

class DoorGuardPageChangeListener implements ViewPager.OnPageChangeListener {

    final DoorGuardFragment fragment;

    DoorGuardPageChangeListener(DoorGuardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The count check keeps getItemData from being called on an empty adapter.
        if (fragment.bannerAdapter.getDataCount() > 0) {
            SourceList.SourceBean source = (SourceList.SourceBean) fragment.bannerAdapter.getItemData(position);
            // A thirdAd value of 1 pairs with the AdHub view and 2 with the TT view; the
            // isRendered check keeps a view from being shown or rendered again when its page is
            // selected a second time.
            if (source.getThirdAd() == 1 && source.getAdHubView() != null) {
                if (!source.getAdHubView().isRendered()) {
                    DebugLog.info("ads","  showAdView ");
                    source.getAdHubView().showAdView();
                }
            }
            if (source.getThirdAd() == 2 && source.getTTAdView() != null) {
                if (!source.getTTAdView().isRendered()) {
                    source.getTTAdView().renderAd();
                }
            }
            SpecialJumpHelper.reportAdClick((SourceList.SourceBean) fragment.bannerAdapter.getItemData(position));
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}

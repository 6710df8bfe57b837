/*
 * Reacts to page changes on the owning IndexAdsBinder's banner. It refreshes the indicator and
 * stores the position as the pager's tag, so a later bind returns to the same page. For
 * third-party ad entries it renders the ad view the first time its page is shown, then reports the
 * ad through SpecialJumpHelper.
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

import android.support.v4.view.ViewPager;

import com.ralmenix.smartcommunity.model.bean.SourceList;
import com.ralmenix.smartcommunity.util.DebugLog;

class AdsPageChangeListener implements ViewPager.OnPageChangeListener {
    final IndexAdsBinder owner;

    AdsPageChangeListener(IndexAdsBinder owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        owner.updateIndicator(position);
        // IndexAdsBinder.bind reads this tag back as the starting page, so rebinding does not jump
        // to the first ad.
        owner.viewPager.setTag(position);

        // With no ads loaded there is no bean to render or report.
        if (owner.pagerAdapter.getDataCount() > 0) {
            SourceList.SourceBean sourceBean = (SourceList.SourceBean) owner.pagerAdapter.getItemData(position);
            // The thirdAd value decides which of the two ad views is checked. isRendered keeps
            // each view from being shown or rendered more than once.
            if (sourceBean.getThirdAd() == 1 && sourceBean.getAdHubView() != null && !sourceBean.getAdHubView().isRendered()) {
                DebugLog.info("ads","  showAdView ");
                sourceBean.getAdHubView().showAdView();
            }

            if (sourceBean.getThirdAd() == 2 && sourceBean.getTTAdView() != null && !sourceBean.getTTAdView().isRendered()) {
                sourceBean.getTTAdView().renderAd();
            }
            SpecialJumpHelper.reportAdClick((SourceList.SourceBean) owner.pagerAdapter.getItemData(position));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}

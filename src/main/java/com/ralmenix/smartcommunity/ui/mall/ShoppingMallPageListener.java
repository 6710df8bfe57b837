/*
 * Reacts only to page selection and leaves the scroll callbacks empty. On each selection it
 * updates the banner indicator, records the position as the pager's tag and reports an ad click
 * for the banner now shown.
 */
package com.ralmenix.smartcommunity.ui.mall;

import android.support.v4.view.ViewPager;

import com.ralmenix.smartcommunity.model.bean.SourceList;
import com.ralmenix.smartcommunity.ui.adapter.special.SpecialJumpHelper;

class ShoppingMallPageListener implements ViewPager.OnPageChangeListener {
    final ShoppingMallFragment fragment;

    ShoppingMallPageListener(ShoppingMallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        fragment.updateBannerIndicator(position);
        // kept on the pager's tag, so showSources returns to this banner
        fragment.bannerPager.setTag(position);
        // Skipped when the adapter holds no data, so getItemData is not called on an empty
        // adapter.
        if (fragment.bannerAdapter.getDataCount() > 0) {
            SpecialJumpHelper.reportAdClick((SourceList.SourceBean) fragment.bannerAdapter.getItemData(position));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

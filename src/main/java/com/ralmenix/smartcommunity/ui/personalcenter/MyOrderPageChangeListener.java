/*
 * Reports an ad click whenever the activity's ad pager selects a page, using the adapter's item at
 * that position; scroll callbacks do nothing.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.support.v4.view.ViewPager;

import com.ralmenix.smartcommunity.model.bean.SourceList;
import com.ralmenix.smartcommunity.ui.adapter.special.SpecialJumpHelper;

class MyOrderPageChangeListener implements ViewPager.OnPageChangeListener{

    final MyOrderActivity activity;
    MyOrderPageChangeListener(MyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int i) {
        // The cast expects the adapter's items to be SourceList.SourceBean; any other item type
        // throws ClassCastException.
        SpecialJumpHelper.reportAdClick((SourceList.SourceBean) this.activity.adAdapter.getItemData(i));
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float positionOffset, int positionOffsetPixels) {
    }
}

/*
 * Click handler for the fallback image of TencentBannerAdView; it opens the view's source bean
 * through SpecialJumpHelper and reads that field at click time, so a rebind with another bean
 * changes the target.
 */
package com.ralmenix.smartcommunity.widget.TencentAd;

import android.view.View;

import com.ralmenix.smartcommunity.ui.adapter.special.SpecialJumpHelper;

class TencentBannerClickListener implements View.OnClickListener {
    final TencentBannerAdView bannerView;
    TencentBannerClickListener(TencentBannerAdView bannerView){
        this.bannerView = bannerView;
    }
    @Override
    public void onClick(View view) {
        SpecialJumpHelper.openSource(view.getContext(), bannerView.sourceBean);
    }
}

/*
 * Opens the banner view's source bean through SpecialJumpHelper when the fallback image is tapped;
 * the bean is read at click time, not when the listener is built.
 */
package com.ralmenix.smartcommunity.util.BaiduAd;

import android.view.View;

import com.ralmenix.smartcommunity.ui.adapter.special.SpecialJumpHelper;

class BannerClickListener implements View.OnClickListener {
    final BaiduAdBannerView bannerView;

    BannerClickListener(BaiduAdBannerView bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    public void onClick(View v) {
        SpecialJumpHelper.openSource(v.getContext(), bannerView.sourceBean);
    }
}

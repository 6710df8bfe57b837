/*
 * Opens the banner's current source through SpecialJumpHelper when the fallback poster is clicked;
 * within this package only showPosterImage attaches it.
 */
package com.ralmenix.smartcommunity.widget.dydroid;

import android.view.View;

import com.ralmenix.smartcommunity.ui.adapter.special.SpecialJumpHelper;

class BannerClickListener implements View.OnClickListener {
    final DydroidBannerAdView banner;

    BannerClickListener(DydroidBannerAdView banner) {
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        SpecialJumpHelper.openSource(v.getContext(), banner.sourceBean);
    }
}

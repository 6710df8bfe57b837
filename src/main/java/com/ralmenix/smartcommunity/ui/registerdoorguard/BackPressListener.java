/*
 * Click listener that hands any click on its view to SelectCommunityActivity.onBackPressed, so the
 * view acts like pressing back.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

import android.view.View;

class BackPressListener implements View.OnClickListener {
    final SelectCommunityActivity activity;

    BackPressListener(
            SelectCommunityActivity communityActivity) {
        this.activity = communityActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}

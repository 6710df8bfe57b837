/*
 * Click listener that treats any click on its view as a back press by calling
 * SelectCommunityActivity.onBackPressed, the same as BackPressListener.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

import android.view.View;

class ToolbarBackListener implements View.OnClickListener {
    final SelectCommunityActivity activity;

    ToolbarBackListener(
            SelectCommunityActivity communityActivity) {
        this.activity = communityActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}

/*
 * Sends clicks on the pay result activity's back view to its onBackPressed, so that button acts
 * like the system back key.
 */
package com.ralmenix.smartcommunity.wxapi;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final WXPayEntryActivity activity;
    BackClickListener(WXPayEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}

/*
 * Click listener that ignores which view was clicked and calls the activity's onCheckAuthClick
 * each time it fires.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

import android.view.View;

class PhoneOwnerBindFaClickListener implements android.view.View.OnClickListener {
    final PhoneOwnerBindTalkbackActivity_ activity;

    PhoneOwnerBindFaClickListener(PhoneOwnerBindTalkbackActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.onCheckAuthClick();
    }
}

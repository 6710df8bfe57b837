/*
 * Click listener that ignores which view was clicked and calls the activity's onVerifyClick each
 * time it fires.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

import android.view.View;

class PhoneOwnerBindGaClickListener implements android.view.View.OnClickListener {
    final PhoneOwnerBindTalkbackActivity_ activity;

    PhoneOwnerBindGaClickListener(PhoneOwnerBindTalkbackActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.onVerifyClick();
    }
}

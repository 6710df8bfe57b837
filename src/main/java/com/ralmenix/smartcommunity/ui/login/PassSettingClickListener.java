/*
 * Click listener that forwards each tap to the password-setting activity's onConfirmClicked.
 */
package com.ralmenix.smartcommunity.ui.login;

import android.view.View;

class PassSettingClickListener implements View.OnClickListener {
    final PassSettingActivity_ activity;

    PassSettingClickListener(PassSettingActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onConfirmClicked();
    }
}

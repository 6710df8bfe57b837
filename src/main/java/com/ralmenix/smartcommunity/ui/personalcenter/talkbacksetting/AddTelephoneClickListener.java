/*
 * Click handler on the telephone screen that starts the PSTN phone-setting screen for a result,
 * using the literal request code 56.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.talkbacksetting;

import android.content.Intent;
import android.view.View;

class AddTelephoneClickListener implements View.OnClickListener {

    final AddTelephoneActivity activity;

    AddTelephoneClickListener(AddTelephoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(new Intent(activity, PSTNPhoneSettingActivity_.class), 56);
    }
}

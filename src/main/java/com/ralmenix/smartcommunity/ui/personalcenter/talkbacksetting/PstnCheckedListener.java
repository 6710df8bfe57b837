/*
 * Checked-change listener that stores the switch state in the activity's savedNumber field as the
 * string "1" when checked and "0" when unchecked.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.talkbacksetting;

import android.widget.CompoundButton;

class PstnCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final PSTNPhoneSettingActivity activity;

    PstnCheckedListener(PSTNPhoneSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.savedNumber = "1";
        } else {
            activity.savedNumber = "0";
        }
    }
}

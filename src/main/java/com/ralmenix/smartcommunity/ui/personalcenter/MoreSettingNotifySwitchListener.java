/*
 * Applies the master notification switch. Checking it shows the notification settings rows and
 * unchecking hides them with GONE. The vibration and ringtone boxes follow the switch, and
 * is_notify_on is saved.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.view.View;
import android.widget.CompoundButton;

import com.ralmenix.smartcommunity.util.PreferenceUtil;

class MoreSettingNotifySwitchListener implements CompoundButton.OnCheckedChangeListener {
    final MoreSettingActivity activity;

    MoreSettingNotifySwitchListener(MoreSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.notifySettingsLayout.setVisibility(View.VISIBLE);
        } else {
            activity.notifySettingsLayout.setVisibility(View.GONE);
        }
        // Both boxes are forced to the master value, so turning notifications back on also checks
        // vibration and ringtone.
        activity.vibrationCheckBox.setChecked(isChecked);
        activity.ringtoneCheckBox.setChecked(isChecked);
        PreferenceUtil.putBoolean(activity, "is_notify_on", isChecked);
    }
}

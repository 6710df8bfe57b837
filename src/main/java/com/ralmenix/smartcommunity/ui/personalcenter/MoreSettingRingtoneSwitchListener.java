/*
 * Saves the ringtone box state under the warn_ringtone preference on every change, so the setting
 * persists without a separate save step.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.widget.CompoundButton;

import com.ralmenix.smartcommunity.util.PreferenceUtil;

class MoreSettingRingtoneSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final MoreSettingActivity activity;

    MoreSettingRingtoneSwitchListener(MoreSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PreferenceUtil.putBoolean(activity, "warn_ringtone", isChecked);
    }
}

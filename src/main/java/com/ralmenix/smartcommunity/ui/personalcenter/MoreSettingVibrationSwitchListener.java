/*
 * Saves the vibration box state under the warn_vibration preference on every change; the notify
 * switch also sets this box when toggled.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.widget.CompoundButton;

import com.ralmenix.smartcommunity.util.PreferenceUtil;

class MoreSettingVibrationSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final MoreSettingActivity activity;

    MoreSettingVibrationSwitchListener(MoreSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PreferenceUtil.putBoolean(activity, "warn_vibration", isChecked);
    }
}

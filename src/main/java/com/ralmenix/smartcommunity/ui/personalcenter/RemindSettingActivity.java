/*
 * Settings screen with three checkboxes, for notification, ringtone and vibration. Each loads from
 * PreferenceUtil under "is_notify_on", "warn_ringtone" and "warn_vibration", defaulting to true,
 * and is written back whenever it changes. Tapping a row flips its checkbox, and the flip fires
 * onCheckedChanged, so all saving happens in that one method. subOptionsLayout is visible only
 * while notifyChecker is checked.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.SlideBaseActivity;
import com.ralmenix.smartcommunity.util.PreferenceUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_remind_setting)
public class RemindSettingActivity extends SlideBaseActivity implements CompoundButton.OnCheckedChangeListener{

	@ViewById
    RelativeLayout notifyRow;

	@ViewById
	RelativeLayout ringtoneRow;

	@ViewById
	RelativeLayout vibrationRow;

	@ViewById
	LinearLayout subOptionsLayout;
	
	@ViewById
	CheckBox notifyChecker;
	
	@ViewById
	CheckBox ringtoneChecker;
	
	@ViewById
	CheckBox vibrationChecker;
	
	private static final String TAG = "RemindSettingActivity";

	/**
	 * Called once at init and again on every notify change, so the layout's visibility always
	 * follows the notify box.
	 */
	private void updateSubOptions() {
		if (notifyChecker.isChecked()) {
			subOptionsLayout.setVisibility(View.VISIBLE);
		}
		else {
			subOptionsLayout.setVisibility(View.GONE);
		}
	}

	@Click
	void onNotifyClick() {
		// Only the box is flipped here; the listener attached in init does the saving.
		notifyChecker.setChecked(!notifyChecker.isChecked());
	}

	@Click
	void onRingtoneClick() {
		ringtoneChecker.setChecked(!ringtoneChecker.isChecked());
	}

	@Click
	void onVibrationClick() {
		vibrationChecker.setChecked(!vibrationChecker.isChecked());
	}

	@AfterViews
	public void init() {
		setCustomTitle("消息设置");
		
		// With defaults of true, all three boxes start checked when nothing has been saved.
		boolean checkOpen = PreferenceUtil.getBoolean(RemindSettingActivity.this, "is_notify_on", true);
        boolean checkRing = PreferenceUtil.getBoolean(RemindSettingActivity.this, "warn_ringtone", true);
        boolean checkShake = PreferenceUtil.getBoolean(RemindSettingActivity.this, "warn_vibration", true);

        // Each box gets its saved state before its listener is attached, so loading does not write
        // the values back.
        notifyChecker.setChecked(checkOpen);
        notifyChecker.setOnCheckedChangeListener(this);

		ringtoneChecker.setChecked(checkRing);
        ringtoneChecker.setOnCheckedChangeListener(this);

		vibrationChecker.setChecked(checkShake);
        vibrationChecker.setOnCheckedChangeListener(this);
        
        // Needed because the notify listener was not yet attached when its saved state was
        // applied.
        updateSubOptions();
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Dispatches by view id; the saved value is read from the box, which matches isChecked.
		switch (buttonView.getId()) {
		// Only the notify box also changes subOptionsLayout visibility.
		case R.id.notifyChecker:
			PreferenceUtil.putBoolean(RemindSettingActivity.this, "is_notify_on",	notifyChecker.isChecked());
			updateSubOptions();
			break;
		case R.id.ringtoneChecker:
			PreferenceUtil.putBoolean(RemindSettingActivity.this, "warn_ringtone",	ringtoneChecker.isChecked());
			break;
		case R.id.vibrationChecker:
			PreferenceUtil.putBoolean(RemindSettingActivity.this, "warn_vibration",  vibrationChecker.isChecked());
			break;
		}
	}
}

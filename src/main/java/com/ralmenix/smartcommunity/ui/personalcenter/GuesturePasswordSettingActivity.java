/*
 * Gesture password setting screen in which a check box mirrors the enabled flag in
 * GestureVerifyManager. The modify row is clickable, opening CreateGesturePasswordActivity, only
 * while the box is checked. initGestureSettings sets the box and the row from the stored flag
 * before it attaches the listener. Each later toggle either opens the create screen or stores the
 * new flag, and then updates the row.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.controller.GestureVerifyManager;
import com.ralmenix.smartcommunity.ui.SlideBaseActivity;
import com.ralmenix.smartcommunity.ui.lock.CreateGesturePasswordActivity;
import com.ralmenix.smartcommunity.util.DebugLog;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_guesture_password_setting)
public class GuesturePasswordSettingActivity extends SlideBaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener{

    private final String TAG = getClass().getSimpleName();

    @ViewById(R.id.ll_modify_guesture_password)
    LinearLayout modifyGestureLayout;

    @ViewById(R.id.guestureChecker)
    CheckBox gestureCheckBox;

    @ViewById(R.id.textView)
    TextView statusTextView;


    /**
     * Enabling sets this activity as the row's click listener and colours the text from
     * grey_to_red_selector; disabling removes the listener and uses the hint colour, so the row
     * ignores taps.
     */
    private void updateModifyEntry(boolean mEnabled) {
        if (mEnabled) {
            modifyGestureLayout.setOnClickListener(this);
            statusTextView.setTextColor(getResources().getColor(R.color.grey_to_red_selector));
        } else {
            modifyGestureLayout.setOnClickListener(null);
            statusTextView.setTextColor(getResources().getColor(R.color.hint_text_color));
        }
    }

    @AfterViews
    public void initGestureSettings() {
        setCustomTitle("手势密码");
        boolean isEnabled = GestureVerifyManager.getInstance().isGestureEnabled();
        // Set before the listener is attached, so this starting value is not handled as a user
        // toggle.
        gestureCheckBox.setChecked(isEnabled);
        // 监听改变
        gestureCheckBox.setOnCheckedChangeListener(this);
        updateModifyEntry(isEnabled);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // 切换时判断是否有登录用户
        if (isChecked && !GestureVerifyManager.getInstance().isUserLoggedIn()) {
            // Checking with no logged-in user opens the create screen without storing the flag.
            // The row below is still enabled, because updateModifyEntry uses isChecked.
            Intent intent = new Intent(GuesturePasswordSettingActivity.this, CreateGesturePasswordActivity.class);
            startActivity(intent);
        } else {
            // 设置成新的状态
            DebugLog.verbose(TAG, "turnOnOffGesturePwd() " + isChecked);
            GestureVerifyManager.getInstance().setGestureEnabled(isChecked);

        }
        updateModifyEntry(isChecked);
    }

    @Override
    public void onClick(View v) {
        // Only the modify row registers this listener, so any click that reaches here opens the
        // create screen.
        Intent intent = new Intent(this,CreateGesturePasswordActivity.class);
        startActivity(intent);
    }
}

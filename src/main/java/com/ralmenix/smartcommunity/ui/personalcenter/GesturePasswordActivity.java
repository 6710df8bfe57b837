/*
 * Gesture password settings screen driven by GestureVerifyManager. A check box turns the gesture
 * lock on or off, the status text reads create or modify, and the edit layout is shown while the
 * lock is on or being set up. onResume rebuilds this state from isGestureEnabled. btn_edit opens
 * CreateGesturePasswordActivity for a result, and onActivityResult then sets the layout and text
 * from isUserLoggedIn.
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

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 类描述：手势密码设置页面
 */
@EActivity(R.layout.activity_gesture_password)
public class GesturePasswordActivity extends SlideBaseActivity implements CompoundButton.OnCheckedChangeListener {

    private final String TAG = getClass().getSimpleName();

    /**
     * 是否使用手势密码
     */
    @ViewById(R.id.cb)
    CheckBox gestureCheckBox;

    /**
     * 手势密码修改布局
     */
    @ViewById(R.id.ll_edit)
    LinearLayout lockEditLayout;

    /**
     * 手势密码操作说明
     */
    @ViewById(R.id.tv)
    TextView statusTextView;

    @AfterViews
    public void afterViews() {
        setCustomTitle("手势密码");
    }

    @Click(R.id.btn_edit)
    public void openCreateGesturePassword() {
        Intent intent = new Intent(GesturePasswordActivity.this,CreateGesturePasswordActivity.class);
        // 105 is the request code that onActivityResult matches; changing one means changing the
        // other.
        startActivityForResult(intent,105);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code and data are ignored; only whether a user is logged in now decides
        // between modify and create.
        if (105 == requestCode) {
            if(GestureVerifyManager.getInstance().isUserLoggedIn()) {
                lockEditLayout.setVisibility(View.VISIBLE);
                statusTextView.setText("修改手势密码");
            }else {
                lockEditLayout.setVisibility(View.GONE);
                statusTextView.setText("创建手势密码");
            }
        }
    }

    /**
     * 启用/禁用手势密码
     * @param buttonView
     * @param isChecked
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // 切换时是否已有手势密码
        if (isChecked && !GestureVerifyManager.getInstance().isGestureEnabled()) {
            // Turning the box on while no gesture is enabled always shows the edit layout. The
            // lock is marked enabled only if a user is logged in; otherwise the text asks to
            // create a password first.
            lockEditLayout.setVisibility(View.VISIBLE);
            boolean isLoggedIn = GestureVerifyManager.getInstance().isUserLoggedIn();
            if (!isLoggedIn) {
                statusTextView.setText("创建手势密码");
            } else {
                // 设置成已启用手势密码
                GestureVerifyManager.getInstance().setGestureEnabled(true);
                statusTextView.setText("修改手势密码");
            }
        } else if (!isChecked) {
            GestureVerifyManager.getInstance().setGestureEnabled(false);
            lockEditLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 按当前的手势密码状态刷新界面
     */
    @Override
    public void onResume() {
        super.onResume();
        boolean isEnabled = GestureVerifyManager.getInstance().isGestureEnabled();
        if (isEnabled) {
            gestureCheckBox.setChecked(true);
            statusTextView.setText("修改手势密码");
            lockEditLayout.setVisibility(View.VISIBLE);
        } else {
            gestureCheckBox.setChecked(false);
            statusTextView.setText("创建手势密码");
            lockEditLayout.setVisibility(View.GONE);
        }
        // The listener is attached after setChecked, so the first resume does not run
        // onCheckedChanged; on later resumes a changed enabled state does pass through it.
        gestureCheckBox.setOnCheckedChangeListener(this);
    }

}

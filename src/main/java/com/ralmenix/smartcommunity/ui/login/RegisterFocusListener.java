/*
 * Gives a field a red stroked background while it has focus and a gray stroked one once it loses
 * focus, loading the drawable from the activity's resources on each change.
 */
package com.ralmenix.smartcommunity.ui.login;

import android.view.View;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.widget.ImageEditText;

class RegisterFocusListener implements ImageEditText.FocusCallback {
    final RegisterUserActivity activity;

    RegisterFocusListener(RegisterUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.shape_btn_red_stroke));
        } else {
            view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.shape_btn_gray_stroke));
        }
    }
}

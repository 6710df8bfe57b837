/*
 * Checks the password typed into a CustomDialog against the logged-in user's stored password. On a
 * match it starts the phone change for the captured number and closes the dialog. On a mismatch it
 * shows a toast and leaves the dialog open for another try.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.app.Dialog;

import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.ui.widget.ToastUtil;
import com.ralmenix.smartcommunity.ui.widget.dialog.CustomDialog;

class ChangePhonePasswordConfirm implements CustomDialog.OnInputListener {
    final ChangePhoneActivity activity;
    final String phone;

    ChangePhonePasswordConfirm(ChangePhoneActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onInput(Dialog dialog, String password) {
        // Exact string comparison, which needs LoginSession.currentUser to be set.
        if(LoginSession.currentUser.getPassword().equals(password)) {
            activity.changePhone2(phone, password);
            dialog.dismiss();
        } else {
            ToastUtil.showToast(activity.context, "您输入的密码不正确，请重新输入");
        }
    }
}

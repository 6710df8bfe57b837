/*
 * Button handler for the dialog shown after a successful phone change. It closes the dialog, then
 * logs the user out to the home screen through StartupController using the owning callback's
 * activity.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.content.DialogInterface;

import com.ralmenix.smartcommunity.controller.StartupController;
import com.ralmenix.smartcommunity.util.DebugLog;

class LogoutConfirmClick implements DialogInterface.OnClickListener {
    final ChangePhoneResultCallback owner;

    LogoutConfirmClick(ChangePhoneResultCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        DebugLog.debug(ChangePhoneActivity.TAG, "退出登录");
        StartupController.getInstance().logoutToHome(owner.activity);
    }
}

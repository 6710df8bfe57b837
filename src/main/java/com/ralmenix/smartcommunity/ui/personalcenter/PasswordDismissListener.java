/*
 * Runs when the dialog is dismissed, whatever closed it. It first overwrites the "PASSWORD"
 * preference with an empty string, then asks StartupController to log out to home from the owner's
 * activity.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.content.DialogInterface;

import com.ralmenix.smartcommunity.controller.StartupController;
import com.ralmenix.smartcommunity.ui.BaseActivity;
import com.ralmenix.smartcommunity.util.PreferenceUtil;

class PasswordDismissListener implements DialogInterface.OnDismissListener {

    final ChangePasswordContinuation owner;

    PasswordDismissListener(ChangePasswordContinuation owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // The cast means owner.activity must be a BaseActivity at runtime, because its mContext is
        // the context used to write the preference.
        PreferenceUtil.putString(((BaseActivity) owner.activity).mContext, "PASSWORD", "");
        StartupController.getInstance().logoutToHome(owner.activity);
    }
}

/*
 * When the dialog is cancelled, for example by the back key, this re-enables the activity's
 * submitBtn.
 */
package com.ralmenix.smartcommunity.ui.login;

import android.content.DialogInterface;

class RegisterCancelListener implements DialogInterface.OnCancelListener {
    final RegisterUserActivity activity;

    RegisterCancelListener(RegisterUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.submitBtn.setEnabled(true);
    }
}

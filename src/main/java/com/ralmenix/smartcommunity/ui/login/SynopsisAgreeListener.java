/*
 * Handles agreement in the user-protocol dialog. It stores the agreement flag in preferences under
 * AGREE_USER_PROTOCOL, closes the dialog and marks the session as a first launch. It then
 * initializes the SDK with the application instance, and only after that starts the activity's
 * main flow.
 */
package com.ralmenix.smartcommunity.ui.login;

import android.content.DialogInterface;

import com.ralmenix.smartcommunity.InitSDK;
import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.util.PreferenceUtil;

class SynopsisAgreeListener implements DialogInterface.OnClickListener {

    final SynopsisActivity activity;

    SynopsisAgreeListener(SynopsisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PreferenceUtil.putBoolean(activity, "AGREE_USER_PROTOCOL", true);
        dialog.dismiss();
        LoginSession.isFirstLaunch = true;
        InitSDK.init(MerchantApp.getInstance());
        activity.startMainFlow();
    }
}

/*
 * Dialog click listener that hands its activity to
 * PermissionSettingController.openPermissionSetting and then dismisses the dialog. It acts the
 * same for every button, because which is never checked.
 */
package com.ralmenix.smartcommunity.controller;

import android.content.DialogInterface;

import com.ralmenix.permissionsettinglibrary.controller.PermissionSettingController;
import com.ralmenix.smartcommunity.ui.BaseActivity;

final class PermissionDialogClickListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;

    PermissionDialogClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        PermissionSettingController.openPermissionSetting(activity);
        dialog.dismiss();
    }
}

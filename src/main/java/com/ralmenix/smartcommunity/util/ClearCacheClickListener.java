/*
 * Dialog click handler that opens this app's system settings page through PermissionHelper, using
 * the activity's base context, then dismisses the dialog.
 */
package com.ralmenix.smartcommunity.util;

import android.app.Activity;
import android.content.DialogInterface;

final class ClearCacheClickListener implements DialogInterface.OnClickListener {
    final Activity activity;

    ClearCacheClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface di, int i) {
        PermissionHelper.openAppSettings(activity.getBaseContext());
        di.dismiss();
    }
}

/*
 * Dialog click handler that opens the location settings through PermissionHelper, passing
 * PermissionHelper.TAG and the activity's base context, then closes the dialog.
 */
package com.ralmenix.smartcommunity.util;

import android.app.Activity;
import android.content.DialogInterface;

final class ClearDataClickListener implements DialogInterface.OnClickListener {
    final Activity activity;

    ClearDataClickListener(Activity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(DialogInterface di, int i) {
        PermissionHelper.openLocationSettings(PermissionHelper.TAG, activity.getBaseContext());
        di.dismiss();
    }
}

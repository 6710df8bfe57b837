/*
 * Button handler for DisplayPhotosAndSelectActivity's permission-denied dialog that opens the
 * system app-details screen for this package, so the user can grant storage access there.
 */
package com.ralmenix.smartcommunity.util.photo;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.ralmenix.smartcommunity.util.DebugLog;

class SelectPermissionSettingsListener implements DialogInterface.OnClickListener {
    final DisplayPhotosAndSelectActivity activity;

    SelectPermissionSettingsListener(DisplayPhotosAndSelectActivity displayPhotosAndSelectActivity) {
        activity = displayPhotosAndSelectActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // permissionDialog is assigned in onRequestPermissionsResult before this button can be
        // pressed. Its dismiss and cancel listeners are removed before dismissing, so going to
        // settings does not also run them.
        activity.permissionDialog.setOnDismissListener(null);
        activity.permissionDialog.setOnCancelListener(null);
        dialog.dismiss();
        try {
            // A "package:" URI with this app's package name selects its details page; if the
            // screen cannot be started, the error message is logged and the dialog stays closed.
            Uri packageURI = Uri.parse("package:" + activity.mContext.getPackageName());
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
            activity.startActivity(intent);
        } catch (Exception e) {
            DebugLog.error(activity.TAG, e.getMessage());
        }
    }
}

/*
 * Button handler for DisplayPhotosActivity's permission-denied dialog that opens the system
 * app-details screen for this package, where the user can grant storage access.
 */
package com.ralmenix.smartcommunity.util.photo;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.ralmenix.smartcommunity.util.DebugLog;

class PhotosPermissionSettingsListener implements DialogInterface.OnClickListener {
    final DisplayPhotosActivity activity;

    PhotosPermissionSettingsListener(DisplayPhotosActivity displayPhotosActivity) {
        activity = displayPhotosActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The activity's dismiss and cancel listeners are removed before dismissing, so closing
        // the dialog to go to settings does not also run them.
        activity.dialog.setOnDismissListener(null);
        activity.dialog.setOnCancelListener(null);
        dialog.dismiss();
        try {
            // A "package:" URI with this app's package name selects its details page; any failure
            // to start that screen is logged rather than thrown.
            Uri packageURI = Uri.parse("package:" + activity.mContext.getPackageName());
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
            activity.startActivity(intent);
        } catch (Exception e) {
            DebugLog.error(activity.TAG, e.getMessage());
        }
    }
}

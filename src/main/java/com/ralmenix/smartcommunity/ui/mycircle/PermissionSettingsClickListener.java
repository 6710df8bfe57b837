/*
 * Dialog button handler that closes the permission dialog and opens this app's system details page
 * in Settings, where permissions can be granted.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.ralmenix.smartcommunity.util.DebugLog;

class PermissionSettingsClickListener implements DialogInterface.OnClickListener {
    final ImageViewerActivity activity;

    PermissionSettingsClickListener(ImageViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The activity's permissionDialog listeners are cleared before dismissing, so the
        // dismissal done here does not also run them.
        activity.permissionDialog.setOnDismissListener(null);
        activity.permissionDialog.setOnCancelListener(null);
        dialog.dismiss();
        try {
            Uri uri = Uri.parse("package:" + activity.mContext.getPackageName());
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
            activity.startActivity(intent);
        } catch (Exception e) {
            // A failure to start the settings screen is only logged; the dialog is already gone by
            // then.
            DebugLog.error(ImageViewerActivity.TAG, e.getMessage());
        }
    }
}

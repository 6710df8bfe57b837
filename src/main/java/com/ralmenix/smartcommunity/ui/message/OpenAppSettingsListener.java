/*
 * Handler for the "去设置" button shown after storage permission is refused. It closes the dialog and
 * opens the system app-details settings page for this app's package, where the user can change
 * permissions.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.ralmenix.smartcommunity.ui.BaseActivity;
import com.ralmenix.smartcommunity.util.DebugLog;

class OpenAppSettingsListener implements DialogInterface.OnClickListener {
        final MBlogCreateActivity activity;

        OpenAppSettingsListener(MBlogCreateActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            // Any failure to build or start the settings intent, such as no activity handling it,
            // is logged under the activity's TAG instead of crashing.
            try {
                // The URI has the form package:<name>, which is what
                // ACTION_APPLICATION_DETAILS_SETTINGS expects as its data.
                Uri packageURI = Uri.parse("package:" + ((BaseActivity) activity).mContext.getPackageName());
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                activity.startActivity(intent);
            } catch (Exception ex) {
                DebugLog.error(((BaseActivity) activity).TAG, ex.getMessage());
            }
        }
    }

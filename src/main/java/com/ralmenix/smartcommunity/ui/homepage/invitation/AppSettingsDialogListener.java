/*
 * Dialog button handler that dismisses the dialog and then opens this app's details page in the
 * system settings. The page is addressed by a "package:" URI built from the app's own package
 * name.
 */
package com.ralmenix.smartcommunity.ui.homepage.invitation;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.ralmenix.smartcommunity.ui.BaseActivity;
import com.ralmenix.smartcommunity.util.DebugLog;

class AppSettingsDialogListener implements DialogInterface.OnClickListener
    {
        final InvitationVisitorActivity activity;

        AppSettingsDialogListener(InvitationVisitorActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            try {
                Uri packageUri = Uri.parse("package:" + ((BaseActivity) activity).mContext.getPackageName());
                Intent settingsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", packageUri);
                activity.startActivity(settingsIntent);
            } catch (Exception e) {
                // An exception from building the URI or starting the settings screen is logged
                // under the activity's tag and does not leave the click handler.
                DebugLog.error(activity.TAG, e.getMessage());
            }
        }
    }

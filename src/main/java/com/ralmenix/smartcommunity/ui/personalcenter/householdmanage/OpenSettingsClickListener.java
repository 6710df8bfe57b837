/*
 * Dialog button handler that closes the dialog and opens the system's app-details screen for this
 * app, addressed by a "package:" URI built from the app's package name.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.householdmanage;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.ralmenix.smartcommunity.util.DebugLog;

class OpenSettingsClickListener implements DialogInterface.OnClickListener {
    final InviteInhabitantActivity activity;

    OpenSettingsClickListener(InviteInhabitantActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // If starting the screen fails, for example because no activity handles the action, the
        // error is logged rather than thrown out of the dialog callback.
        try {
            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + activity.mContext.getPackageName()));
            activity.startActivity(intent);
        } catch (Exception e) {
            DebugLog.error(activity.TAG, e.getMessage());
        }
    }
}

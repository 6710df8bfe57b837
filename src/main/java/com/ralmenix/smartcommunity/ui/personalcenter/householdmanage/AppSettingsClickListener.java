/*
 * Dialog button handler that closes the dialog and opens the system's app-details settings screen
 * for this package.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.householdmanage;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.ralmenix.smartcommunity.util.DebugLog;

class AppSettingsClickListener implements DialogInterface.OnClickListener {
    final CommunityActivity activity;

    AppSettingsClickListener(CommunityActivity communityActivity) {
        this.activity = communityActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        // Dismissed before the launch, so the dialog closes even if starting the settings screen
        // fails.
        dialog.dismiss();
        try {
            // Opens this app's page in the system settings
            this.activity.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + this.activity.mContext.getPackageName())));
        } catch (Exception e) {
            // A failed launch, such as no activity matching the intent, is only logged and the
            // user sees nothing.
            DebugLog.error("CommunityActivity", e.getMessage());
        }
    }
}

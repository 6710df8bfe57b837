/*
 * Dialog button handler for the visitor invitation screen that closes the dialog, then opens this
 * app's details page in system Settings through a package: URI built from the context's package
 * name.
 */
package com.ralmenix.smartcommunity.ui.homepage.invitation;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.ralmenix.smartcommunity.ui.BaseActivity;
import com.ralmenix.smartcommunity.util.DebugLog;

/**
 * 打开应用设置
 */
class VisitorAppSettingsClickListener implements DialogInterface.OnClickListener {

    final InvitationVisitorActivity activity;

    VisitorAppSettingsClickListener(InvitationVisitorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissing first means the dialog closes even if Settings cannot be started.
        dialog.dismiss();
        try {
            Uri packageURI = Uri.parse("package:" + ((BaseActivity) activity).mContext.getPackageName());
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
            activity.startActivity(intent);
        } catch (Exception e) {
            // Failures such as no activity handling the intent are only logged under the
            // activity's tag, not rethrown.
            DebugLog.error(activity.TAG, e.getMessage());
        }
    }
}

/*
 * Closes the dialog when a button is pressed, then opens the system application-details settings
 * screen for this app, using the activity held by the given ImagePickerDialogListener.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.ralmenix.smartcommunity.ui.BaseActivity;
import com.ralmenix.smartcommunity.util.DebugLog;

class AppSettingsClickListener
    implements DialogInterface.OnClickListener
{

    final ImagePickerDialogListener dialogListener;

    AppSettingsClickListener(ImagePickerDialogListener imagePickerDialogListener) {
        dialogListener = imagePickerDialogListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        try {
            // Builds a package URI so the details-settings action knows which app to show; for
            // example, a package name of a.b yields package:a.b.
            Uri uri = Uri.parse((new StringBuilder()).append("package:").append(((BaseActivity) dialogListener.activity).mContext.getPackageName()).toString());
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", uri);
            dialogListener.activity.startActivity(intent);
        } catch (Exception e) {
            // Exceptions thrown while building or starting the intent are logged through DebugLog
            // under the activity's TAG, not rethrown.
            DebugLog.error(((BaseActivity) dialogListener.activity).TAG, e.getMessage());
        }
    }
}

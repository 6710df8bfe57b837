/*
 * Dialog button handler that clears the settings dialog's dismiss and cancel listeners, closes it,
 * then opens this app's system details settings page; if starting that page throws, the error is
 * only logged.
 */
package com.ralmenix.smartcommunity.ui.common;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.ralmenix.smartcommunity.ui.BaseActivity;
import com.ralmenix.smartcommunity.util.DebugLog;

class OpenSettingsClickListener
    implements DialogInterface.OnClickListener
{

    final ScanerActivity scanner;

    OpenSettingsClickListener(ScanerActivity scanner) {
        this.scanner = scanner;
    }

    public void onClick(final DialogInterface dialog, final int which) {
        // Listeners are cleared before dismissing, so closing the dialog here does not also run
        // the dismiss or cancel handling set on it.
        scanner.settingsDialog.setOnDismissListener(null);
        scanner.settingsDialog.setOnCancelListener(null);
        dialog.dismiss();
        try {
            final Uri uri = Uri.parse("package:" + ((BaseActivity) scanner).mContext.getPackageName());
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", uri);
            scanner.startActivity(intent);
        } catch (Exception e) {
            DebugLog.error(ScanerActivity.TAG, e.getMessage());
        }
    }
}

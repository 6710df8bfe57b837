/*
 * Dialog button listener that only dismisses the dialog, whichever button was pressed.
 */
package com.ralmenix.smartcommunity.controller;

import android.content.DialogInterface;

final class PermissionDialogCancelListener implements android.content.DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

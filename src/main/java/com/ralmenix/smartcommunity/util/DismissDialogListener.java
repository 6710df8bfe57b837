/*
 * Dialog button handler that dismisses the dialog, whichever button was pressed.
 */
package com.ralmenix.smartcommunity.util;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final AvatarManager owner;

    DismissDialogListener(AvatarManager owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

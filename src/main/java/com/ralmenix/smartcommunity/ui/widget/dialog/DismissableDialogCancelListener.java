/*
 * Click listener that only dismisses the dialog it is attached to, whichever button fires.
 */
package com.ralmenix.smartcommunity.ui.widget.dialog;

import android.content.DialogInterface;

final class DismissableDialogCancelListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

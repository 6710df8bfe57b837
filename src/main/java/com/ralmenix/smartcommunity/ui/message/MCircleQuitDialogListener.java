/*
 * Dialog item handler that calls toggleJoin(1) only when the first item (which == 0) is chosen. It
 * does not dismiss the dialog itself.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.content.DialogInterface;

class MCircleQuitDialogListener implements DialogInterface.OnClickListener {

    final MCircleDetailActivity activity;

    MCircleQuitDialogListener(MCircleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            this.activity.toggleJoin(1);
        }
    }
}

/*
 * Dialog item handler that calls confirmDeleteBlog only for the first item (which == 0) and
 * dismisses the dialog for any choice.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.content.DialogInterface;

class MCircleDetailDeleteDialogListener implements DialogInterface.OnClickListener {

    final MCircleDetailActivity activity;

    MCircleDetailDeleteDialogListener(MCircleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            this.activity.confirmDeleteBlog();
        }
        dialog.dismiss();
    }
}

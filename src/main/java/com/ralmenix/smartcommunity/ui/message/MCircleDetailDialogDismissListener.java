/*
 * Dialog button handler that dismisses the dialog first and then calls deleteBlog on the activity,
 * whichever button was pressed.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.content.DialogInterface;

class MCircleDetailDialogDismissListener implements DialogInterface.OnClickListener {

    final MCircleDetailActivity activity;

    MCircleDetailDialogDismissListener(MCircleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.deleteBlog();
    }
}

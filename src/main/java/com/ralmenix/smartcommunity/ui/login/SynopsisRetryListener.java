/*
 * Closes the clicked dialog and then asks the activity to show its disagree dialog in its place.
 */
package com.ralmenix.smartcommunity.ui.login;

import android.content.DialogInterface;

class SynopsisRetryListener implements DialogInterface.OnClickListener {

    final SynopsisActivity activity;

    SynopsisRetryListener(SynopsisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.showDisagreeDialog();
    }
}

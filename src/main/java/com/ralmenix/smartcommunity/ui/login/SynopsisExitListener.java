/*
 * Closes the clicked dialog and then finishes the activity, so this button ends the screen.
 */
package com.ralmenix.smartcommunity.ui.login;

import android.content.DialogInterface;

class SynopsisExitListener implements DialogInterface.OnClickListener {

    final SynopsisActivity activity;

    SynopsisExitListener(SynopsisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}

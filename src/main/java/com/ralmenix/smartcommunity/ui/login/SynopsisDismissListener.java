/*
 * Closes the dialog that was clicked and then asks the activity to show its privacy dialog in its
 * place.
 */
package com.ralmenix.smartcommunity.ui.login;

import android.content.DialogInterface;

class SynopsisDismissListener implements DialogInterface.OnClickListener {

    final SynopsisActivity activity;

    SynopsisDismissListener(SynopsisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.showPrivacyDialog();
    }
}

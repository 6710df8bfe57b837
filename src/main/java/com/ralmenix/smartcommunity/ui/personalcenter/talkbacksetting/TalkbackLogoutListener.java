/*
 * Dialog listener that, on the positive button only, calls collectManageAccounts on the talkback
 * settings activity and then dismisses the dialog; other buttons do nothing.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.talkbacksetting;

import android.content.DialogInterface;

class TalkbackLogoutListener implements DialogInterface.OnClickListener {
    final TalkbackSettingsActivity activity;
    TalkbackLogoutListener(TalkbackSettingsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            activity.collectManageAccounts();
            dialog.dismiss();
        }
    }
}

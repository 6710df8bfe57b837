/*
 * Dismisses the activity's shared confirmDialog and does nothing else. No entry leaves voiceList
 * and no audio file is deleted.
 */
package com.ralmenix.smartcommunity.ui.myproperty.complaints;

import android.content.DialogInterface;

import com.ralmenix.smartcommunity.ui.BaseActivity;

class CancelVoiceDialogListener implements DialogInterface.OnClickListener {
    final AddComplaintsActivity activity;

    CancelVoiceDialogListener(AddComplaintsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        BaseActivity.dismissCustomDialog(activity.confirmDialog);
    }
}

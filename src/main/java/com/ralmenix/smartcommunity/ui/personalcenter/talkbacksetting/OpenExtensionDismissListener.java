/*
 * Finishes the activity when the success dialog closes, whether by its button, the back key or any
 * other dismissal.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.talkbacksetting;

import android.content.DialogInterface;

class OpenExtensionDismissListener implements DialogInterface.OnDismissListener {
    final OpenExtensionActivity activity;

    OpenExtensionDismissListener(OpenExtensionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        activity.finish();
    }
}

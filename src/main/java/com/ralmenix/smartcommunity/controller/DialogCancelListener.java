/*
 * Cancel listener that stops the owning AppAdvsController's countdown whenever the dialog it is
 * attached to is cancelled.
 */
package com.ralmenix.smartcommunity.controller;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {
    final AppAdvsController owner;

    DialogCancelListener(AppAdvsController appAdvsController) {
        this.owner = appAdvsController;
    }

    public void onCancel(DialogInterface dialog) {
        owner.cancelCountDown();
    }
}

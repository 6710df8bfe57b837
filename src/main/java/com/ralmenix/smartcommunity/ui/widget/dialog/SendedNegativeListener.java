/*
 * Reports a click as the negative button (-2, Android's value for it) to the builder's
 * negativeListener. The sent dialog is not dismissed here.
 */
package com.ralmenix.smartcommunity.ui.widget.dialog;

import android.view.View;

class SendedNegativeListener implements android.view.View.OnClickListener {
    final SendedDialog.Builder builder;
    final SendedDialog dialog;

    SendedNegativeListener(SendedDialog.Builder builder, SendedDialog sendeddialog) {
        this.builder = builder;
        this.dialog = sendeddialog;
    }

    @Override
    public void onClick(View view) {
        builder.negativeListener.onClick(dialog, -2);
    }
}

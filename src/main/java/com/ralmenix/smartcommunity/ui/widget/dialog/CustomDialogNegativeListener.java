/*
 * Reports a click as the negative button (-2, Android's value for it) to the builder's
 * negativeListener, which must close the dialog if that is wanted.
 */
package com.ralmenix.smartcommunity.ui.widget.dialog;

import android.view.View;

class CustomDialogNegativeListener implements android.view.View.OnClickListener {
    final CustomDialog.Builder builder;
    final CustomDialog dialog;

    CustomDialogNegativeListener(CustomDialog.Builder builder, CustomDialog customdialog) {
        this.builder = builder;
        this.dialog = customdialog;
    }

    @Override
    public void onClick(View view) {
        builder.negativeListener.onClick(dialog, -2);
    }
}

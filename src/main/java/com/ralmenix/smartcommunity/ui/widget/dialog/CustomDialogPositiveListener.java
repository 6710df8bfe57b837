/*
 * Reports a click as the positive button (-1, Android's value for it) to the builder's
 * positiveListener, which must close the dialog if that is wanted.
 */
package com.ralmenix.smartcommunity.ui.widget.dialog;

import android.view.View;

class CustomDialogPositiveListener implements android.view.View.OnClickListener {
    final CustomDialog.Builder builder;
    final CustomDialog dialog;

    CustomDialogPositiveListener(CustomDialog.Builder builder, CustomDialog customdialog) {
        this.builder = builder;
        this.dialog = customdialog;
    }

    @Override
    public void onClick(View view) {
        builder.positiveListener.onClick(dialog, -1);
    }
}

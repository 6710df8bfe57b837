/*
 * Dismisses the custom dialog on a cancel click without calling any of the builder's listeners.
 */
package com.ralmenix.smartcommunity.ui.widget.dialog;

import android.view.View;

class CustomDialogCancelListener implements android.view.View.OnClickListener {
    final CustomDialog.Builder builder;
    final CustomDialog dialog;

    CustomDialogCancelListener(CustomDialog.Builder builder, CustomDialog customdialog) {
        this.builder = builder;
        this.dialog = customdialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}

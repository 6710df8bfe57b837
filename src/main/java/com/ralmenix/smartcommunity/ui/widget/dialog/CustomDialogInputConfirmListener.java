/*
 * On confirm, passes the dialog and the input field's current text to the builder's inputListener.
 * Dismissing is left to that listener, so the dialog stays open unless the listener closes it.
 */
package com.ralmenix.smartcommunity.ui.widget.dialog;

import android.view.View;
import android.widget.EditText;

class CustomDialogInputConfirmListener implements android.view.View.OnClickListener {
    final CustomDialog.Builder builder;
    final CustomDialog dialog;
    final EditText inputEdit;

    CustomDialogInputConfirmListener(CustomDialog.Builder builder, CustomDialog customdialog, EditText edittext) {
        this.builder = builder;
        this.dialog = customdialog;
        this.inputEdit = edittext;
    }

    @Override
    public void onClick(View view) {
        builder.inputListener.onInput(dialog, inputEdit.getText().toString());
    }
}

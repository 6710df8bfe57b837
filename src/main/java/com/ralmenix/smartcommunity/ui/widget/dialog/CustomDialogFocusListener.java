/*
 * Watches focus on a view in the custom dialog. When the view gains focus, it changes the dialog
 * window's soft input mode; losing focus leaves the mode as it is.
 */
package com.ralmenix.smartcommunity.ui.widget.dialog;

import android.view.View;

class CustomDialogFocusListener implements android.view.View.OnFocusChangeListener {
    final CustomDialog.Builder builder;
    final CustomDialog dialog;

    CustomDialogFocusListener(CustomDialog.Builder builder, CustomDialog customdialog) {
        this.builder = builder;
        this.dialog = customdialog;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Show the soft keyboard once the input gets focus
        if(hasFocus) {
            dialog.getWindow().setSoftInputMode(5);
        }
    }
}

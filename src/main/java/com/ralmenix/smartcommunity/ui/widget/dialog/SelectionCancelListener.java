/*
 * Cancels rather than dismisses the selection dialog, so a cancel listener set on the dialog runs
 * as well as its dismiss listener.
 */
package com.ralmenix.smartcommunity.ui.widget.dialog;

import android.view.View;

class SelectionCancelListener implements android.view.View.OnClickListener {
    final SelectionDialog.Builder builder;
    final SelectionDialog dialog;

    SelectionCancelListener(SelectionDialog.Builder builder, SelectionDialog selectiondialog) {
        this.builder = builder;
        this.dialog = selectiondialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
    }
}

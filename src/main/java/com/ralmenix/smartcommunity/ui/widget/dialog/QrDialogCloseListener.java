/*
 * Dismisses the QR dialog when its close control is clicked. The builder reference is kept but not
 * used.
 */
package com.ralmenix.smartcommunity.ui.widget.dialog;

import android.view.View;

class QrDialogCloseListener implements android.view.View.OnClickListener {
    final QrDialog.Builder builder;
    final QrDialog dialog;

    QrDialogCloseListener(QrDialog.Builder builder, QrDialog qrdialog) {
        this.builder = builder;
        this.dialog = qrdialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}

/*
 * Reports a reset to the builder's listener as year, month and day all 0, which the confirm path
 * can never produce, and then dismisses the dialog.
 */
package com.ralmenix.smartcommunity.ui.widget.dialog;

import android.view.View;

class CustomDateResetListener implements android.view.View.OnClickListener {
    final CustomDateDialog.Builder builder;
    final CustomDateDialog dialog;

    CustomDateResetListener(CustomDateDialog.Builder builder, CustomDateDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        builder.listener.onDateSelected(0, 0, 0);
        dialog.dismiss();
    }
}

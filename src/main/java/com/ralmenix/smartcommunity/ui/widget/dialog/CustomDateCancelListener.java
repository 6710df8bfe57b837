/*
 * Dismisses the date dialog on cancel. Unlike the reset button, it reports nothing to the
 * builder's listener.
 */
package com.ralmenix.smartcommunity.ui.widget.dialog;

import android.view.View;

class CustomDateCancelListener implements android.view.View.OnClickListener {
    final CustomDateDialog.Builder builder;
    final CustomDateDialog dialog;

    CustomDateCancelListener(CustomDateDialog.Builder builder, CustomDateDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}

/*
 * Closes the custom dialog on click. It calls none of the builder's listeners, so no button result
 * is reported.
 */
package com.ralmenix.smartcommunity.ui.widget.dialog;

import android.view.View;

class CustomDialogDismissListener implements android.view.View.OnClickListener {
    final CustomDialog.Builder builder;
    final CustomDialog dialog;

    CustomDialogDismissListener(CustomDialog.Builder builder, CustomDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}

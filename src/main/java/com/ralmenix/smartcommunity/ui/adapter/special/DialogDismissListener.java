/*
 * Click handler that dismisses the OnceCirclePanel.CirclePickerDialog it was given, whatever view
 * it is attached to.
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final OnceCirclePanel.CirclePickerDialog dialog;

    DialogDismissListener(OnceCirclePanel.CirclePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}

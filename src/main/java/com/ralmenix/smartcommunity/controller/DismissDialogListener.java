/*
 * Click listener that closes the specific dialog given at construction, not one read from the
 * owner at click time.
 */
package com.ralmenix.smartcommunity.controller;

import android.view.View;

import com.ralmenix.smartcommunity.ui.widget.dialog.TopAlignedDialog;

class DismissDialogListener implements View.OnClickListener {
    final PrizeAwardManager owner;
    final TopAlignedDialog dialog;

    DismissDialogListener(PrizeAwardManager owner, TopAlignedDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}

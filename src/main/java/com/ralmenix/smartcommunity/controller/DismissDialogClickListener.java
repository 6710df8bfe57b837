/*
 * View click listener that closes the static password dialog and then sets the static field to
 * null, so later checks of ShowOpenPassController.passDialog see no dialog.
 */
package com.ralmenix.smartcommunity.controller;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final ShowOpenPassController controller;

    DismissDialogClickListener(ShowOpenPassController showOpenPassController) {
        this.controller = showOpenPassController;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        ShowOpenPassController.passDialog.dismiss();
        ShowOpenPassController.passDialog = null;
    }
}

/*
 * Dismisses the award dialog when its sure button is clicked. The builder reference is kept but
 * not used in the click.
 */
package com.ralmenix.smartcommunity.ui.widget.dialog;

import android.view.View;

class AwardSureListener implements android.view.View.OnClickListener {
    final AwardDialog.AwardDialogBuilder builder;
    final AwardDialog dialog;

    AwardSureListener(AwardDialog.AwardDialogBuilder awarddialogbuilder, AwardDialog awarddialog)
    {
        this.builder = awarddialogbuilder;
        this.dialog = awarddialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}

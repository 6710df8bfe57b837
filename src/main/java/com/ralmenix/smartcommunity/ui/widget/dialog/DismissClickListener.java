/*
 * Dismisses whichever dialog it is attached to, regardless of which button was clicked.
 */
package com.ralmenix.smartcommunity.ui.widget.dialog;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}

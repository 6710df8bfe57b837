/*
 * Dialog button handler that closes the dialog it is attached to, whichever button was pressed.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.content.DialogInterface;

class FindNeighbourDismissListener implements DialogInterface.OnClickListener {

    final FindNeighbourFragment fragment;

    FindNeighbourDismissListener(FindNeighbourFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

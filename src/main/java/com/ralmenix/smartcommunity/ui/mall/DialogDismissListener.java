/*
 * A dialog button handler whose only action is to dismiss the dialog it was clicked in.
 */
package com.ralmenix.smartcommunity.ui.mall;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final WebActivity activity;

    DialogDismissListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

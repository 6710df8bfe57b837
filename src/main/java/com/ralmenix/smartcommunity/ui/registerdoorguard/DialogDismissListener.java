/*
 * Dialog button listener that ApplyResultContinuation attaches to its code-1 dialog; pressing the
 * button just dismisses that dialog, whatever button index is passed.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final ApplyResultContinuation continuation;

    DialogDismissListener(
            ApplyResultContinuation applyResultContinuation) {
        this.continuation = applyResultContinuation;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}

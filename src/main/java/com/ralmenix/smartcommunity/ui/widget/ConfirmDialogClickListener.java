/*
 * Dialog button handler that starts scan-to-bind from the given activity whichever button is
 * pressed.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.content.DialogInterface;

import com.ralmenix.smartcommunity.controller.BindTalkbackController;
import com.ralmenix.smartcommunity.ui.BaseActivity;

final class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;

    ConfirmDialogClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only button index 0 sets needReturn; any other value, including the negative button
        // constants, passes false.
        boolean needReturn = which == 0;
        BindTalkbackController.startScanForBind(activity, needReturn, false, false, "");
    }
}

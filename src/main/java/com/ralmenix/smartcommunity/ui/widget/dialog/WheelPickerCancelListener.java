/*
 * On the cancel button, runs the dialog's confirm() first and then cancels the dialog.
 */
package com.ralmenix.smartcommunity.ui.widget.dialog;

import android.view.View;

class WheelPickerCancelListener implements android.view.View.OnClickListener {
    final TimeWheelDialog dialog;

    WheelPickerCancelListener(TimeWheelDialog timewheeldialog)
    {
        dialog = timewheeldialog;
    }

    @Override
    public void onClick(View view)
    {
        dialog.confirm();
        dialog.cancel();
    }
}

/*
 * Dismisses the time dialog on cancel. Neither wheel is read, and the builder's listener is not
 * called.
 */
package com.ralmenix.smartcommunity.ui.widget.dialog;

import android.view.View;

class CustomTimeCancelListener implements android.view.View.OnClickListener {

    final CustomTimeDialog.Builder builder;
    final CustomTimeDialog dialog;

    CustomTimeCancelListener(CustomTimeDialog.Builder builder, CustomTimeDialog customtimedialog)
    {
        this.builder = builder;
        this.dialog = customtimedialog;
    }

    @Override
    public void onClick(View view)
    {
        dialog.dismiss();
    }
}

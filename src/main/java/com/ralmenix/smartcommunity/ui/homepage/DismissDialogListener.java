package com.ralmenix.smartcommunity.ui.homepage;

import android.view.View;

/**
 * The push-tip dialog's button: it only closes the dialog.
 */
class DismissDialogListener implements View.OnClickListener
{
    final MainActivity activity;

    DismissDialogListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        if (activity.pushTipDialog != null) {
            activity.pushTipDialog.dismiss();
        }
    }
}

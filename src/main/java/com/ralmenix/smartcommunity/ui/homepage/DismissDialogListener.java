package com.ralmenix.smartcommunity.ui.homepage;

import android.content.DialogInterface;

/**
 * Only closes the dialog. The stored activity is never used by the click.
 */
class DismissDialogListener implements DialogInterface.OnClickListener
{
    final MainActivity activity;

    DismissDialogListener(MainActivity paramMainActivity)
    {
        this.activity = paramMainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}

/*
 * Dialog button listener that closes the dialog for any button, ignoring which button was pressed.
 */
package com.ralmenix.smartcommunity.controller;

import android.content.DialogInterface;

/**
 * dialog dismiss
 */
final class DismissOnClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog,int which) {
        dialog.dismiss();
    }
}

package com.ralmenix.smartcommunity.controller;

import android.content.Context;
import android.content.DialogInterface;
import com.ralmenix.smartcommunity.util.LocationRequest;


final class DialogConfirmListener implements DialogInterface.OnClickListener {
    final Context context;
    final String data;

    DialogConfirmListener(Context context, String data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The dialog is dismissed before the link is opened. data is handed to LocationRequest
        // unchanged.
        dialogInterface.dismiss();
        LocationRequest.openUri(context, data);
    }
}

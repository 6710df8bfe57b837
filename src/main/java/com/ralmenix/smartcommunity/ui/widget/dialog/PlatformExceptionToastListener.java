/*
 * Reports a platform error for the graphics code request as a long toast with the server's
 * message, using the dialog's static context, and then calls showImage; the error code is ignored.
 */
package com.ralmenix.smartcommunity.ui.widget.dialog;

import android.widget.Toast;

import com.ralmenix.smartcommunity.uums.FailContinuation;

final class PlatformExceptionToastListener implements FailContinuation.PlatformExceptionListener {
    PlatformExceptionToastListener() {
    }

    public void onPlatformException(int errorCode, String errorMessage) {
        Toast.makeText(GetGraphicsRandomCodeDialog.context, errorMessage, Toast.LENGTH_LONG).show();
        GetGraphicsRandomCodeDialog.showImage();
    }
}

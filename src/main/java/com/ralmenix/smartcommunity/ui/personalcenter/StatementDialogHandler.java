/*
 * Handler that shows StatementActivity's progressDialog on message 0 and dismisses it on message
 * 1; any other what value only reaches the base handleMessage.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.os.Handler;
import android.os.Message;

class StatementDialogHandler extends Handler {

    final StatementActivity activity;

    StatementDialogHandler(StatementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0: {
                activity.progressDialog.show();
                break;
            }
            case 1: {
                activity.progressDialog.dismiss();
                break;
            }
        }
        super.handleMessage(message);
    }
}

/*
 * Handler that reacts to upload status messages for the add-repair activity. Message what 4
 * reports an upload failure; what 3 and all other codes do nothing.
 */
package com.ralmenix.smartcommunity.ui.myproperty.repair;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class AddRepairHandler extends Handler {

    final AddRepairActivity activity;

    AddRepairHandler(AddRepairActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 3:

                break;
            case 4:

                Toast.makeText(activity.mContext, "上传失败，\n请检查网络再试!", Toast.LENGTH_LONG).show();
                activity.hidProgress();
                // Re-enabling the submit button after hiding progress lets the user try the upload
                // again.
                activity.submitButton.setEnabled(true);
                break;
            default:
                break;
        }
    }
}

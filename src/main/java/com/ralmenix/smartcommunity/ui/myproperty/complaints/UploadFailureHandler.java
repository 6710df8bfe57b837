/*
 * Handler for picture-upload status messages in AddComplaintsActivity. Only a what of 4 triggers
 * an action: it toasts an upload failure, hides the progress and re-enables the submit button that
 * SubmitClickListener disabled. Code 3 and all other codes are ignored.
 */
package com.ralmenix.smartcommunity.ui.myproperty.complaints;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class UploadFailureHandler extends Handler {

    UploadFailureHandler(AddComplaintsActivity activity) {
        this.activity = activity;
    }

    final AddComplaintsActivity activity;

    @Override
    public void handleMessage(Message message) {
        int what = message.what;
        switch (what) {
            case 3:
                break;
            case 4:
                Toast.makeText(activity.mContext,
                        "上传失败，\n请检查网络再试!", Toast.LENGTH_LONG)
                        .show();
                activity.hidProgress();
                activity.submitButton.setEnabled(true);
                break;
            default:
                break;
        }
    }
}

/*
 * Reacts to upload status messages for RepairComplaintHelper's web activity. Codes 3 and 4 show a
 * success or failure toast, finish the picture flow and dismiss the progress dialog. Code 6 moves
 * the progress bar, and 5 or any other code does nothing.
 */
package com.ralmenix.smartcommunity.controller;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ralmenix.smartcommunity.ui.widget.dialog.ControllableProgressDialog;

final class UploadResultHandler extends Handler {

    @Override
    public void handleMessage(Message msg) {
        Bundle data = msg.getData();
        // Messages are dropped once the activity reference is null, before the code is looked at.
        if (RepairComplaintHelper.webActivity == null) {
            return;
        }

        data.getString("reason");
        switch (msg.what) {
            case 3:
                //成功后操作
                Toast.makeText(RepairComplaintHelper.webActivity, "上传成功", Toast.LENGTH_LONG).show();
                RepairComplaintHelper.onAllPicturesUploaded();
                RepairComplaintHelper.progressDialog.dismiss();
                break;
            case 4:
                //失败后操作
                Toast.makeText(RepairComplaintHelper.webActivity, "上传图片失败", Toast.LENGTH_LONG).show();
                // The failure path ends the picture flow just as success does, so the page is not
                // left waiting.
                RepairComplaintHelper.onAllPicturesUploaded();
                RepairComplaintHelper.progressDialog.dismiss();
                break;
            case 5:
                break;
            case 6:
                ControllableProgressDialog progressDialog = RepairComplaintHelper.progressDialog;
                if (progressDialog != null) {
                    // A missing progress key counts as 0.
                    progressDialog.setProgress(data.getInt("progress", 0));
                }
                break;
        }
    }
}

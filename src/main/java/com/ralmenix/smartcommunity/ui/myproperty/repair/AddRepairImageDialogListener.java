/*
 * Handles the choice made in an image-source dialog for AppointmentRepairActivity. Index 0
 * captures a photo with the camera, index 1 picks images from local storage, and any other index
 * does nothing. The camera path stores its target file in the activity's tempImageFile so the
 * result for request code 101 can find it. The storage path checks the read permission first and
 * opens the image browser only when no permission dialog is returned.
 */
package com.ralmenix.smartcommunity.ui.myproperty.repair;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.widget.imagebrowser.ImageBrowerActivity;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.PermissionHelper;

import java.io.File;

class AddRepairImageDialogListener implements DialogInterface.OnClickListener {

    final AppointmentRepairActivity activity;

    AddRepairImageDialogListener(AppointmentRepairActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int index) {
        if (index == 0) {
            // When checkCameraPermission returns true, the camera-forbidden alert is shown and no
            // capture starts.
            if (activity.checkCameraPermission()) {
                activity.showAlertDialogWithDismiss(activity.getString(R.string.camera_forbidden_tips),
                        activity.getString(R.string.camera_forbidden_content),
                        activity.getString(R.string.camera_forbidden_btntxt));
                return;
            }
            // The file name is fixed, so each capture reuses and overwrites the same temp file
            // under tempImageDir.
            activity.tempImageFile = new File(activity.tempImageDir
                    + File.separator + "upload_tem_file.jpg");
            DebugLog.verbose(activity.TAG, "mTempFile文件路径："
                    + activity.tempImageFile.getAbsolutePath());
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Building the file Uri and starting the capture are wrapped so that a failure shows a
            // toast rather than ending the click handler with an exception.
            try {
                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(activity.tempImageFile));
                activity.startActivityForResult(intent, 101);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(activity.mContext, "无法使用拍照功能！", Toast.LENGTH_LONG).show();
            }
        } else if (index == 1) {
            //访问本地存储
            //  6.0权限的申请
            activity.dialog = PermissionHelper.checkPermission2(activity, "android.permission.READ_EXTERNAL_STORAGE");
            // A non-null dialog from checkPermission2 means the permission step is still pending,
            // so only the explanatory tip is shown and the browser is not opened.
            if (activity.dialog != null) {
                MerchantApp.session.showPermissionTip(activity, "使用读取手机存储权限说明", "用于选取图片");
            } else {
                Intent intent = new Intent(activity, ImageBrowerActivity.class);
                // The browser is told how many images may still be added out of six; with 2
                // already in imageList it receives 4.
                intent.putExtra("ImageBrower_intent_key_num", 6 - activity.imageList.size());
                activity.startActivityForResult(intent, ImageBrowerActivity.REQUEST_CODE);
            }
        }
    }
}

/*
 * Handles the two options of an image-source dialog opened from WebActivity2: option 0 takes a
 * photo and option 1 opens the image browser. Each option checks permissions first and, when a
 * permission is missing, shows an explanation tip instead. The camera option stores its photo
 * target in RepairComplaintHelper.tempCameraFile. The album option stores the picture limit in
 * RepairComplaintHelper.maxPicCount, and the upload runnables read both fields later.
 */
package com.ralmenix.smartcommunity.controller;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.BaseActivity;
import com.ralmenix.smartcommunity.ui.mall.WebActivity2;
import com.ralmenix.smartcommunity.ui.widget.imagebrowser.ImageBrowerActivity;
import com.ralmenix.smartcommunity.util.CameraLauncher;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.PermissionHelper;

import java.io.File;
import com.ralmenix.smartcommunity.util.DeviceUtils;

final class ImagePickOptionListener implements DialogInterface.OnClickListener {
    final WebActivity2 activity;
    /**
     * Becomes the picture limit for the album option.
     */
    final int imageIndex;

    ImagePickOptionListener(WebActivity2 webActivity, int imgIndex) {
        activity = webActivity;
        imageIndex = imgIndex;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {// 拍照上传
            // 判断摄像头权限
            boolean cameraFlag = DeviceUtils.isCameraForbidden();
            // The camera tip is shown and a CAMERA check is run before the code decides whether to
            // stop here.
            if (cameraFlag) {// 权限有问题，摄像头被禁用
                MerchantApp.session.showPermissionTip(activity, "使用摄像头权限说明",
                        "用于进行图片的拍照");
                PermissionHelper.checkPermission2(activity, Manifest.permission.CAMERA);
                // For a BaseActivity the disabled-camera alert is shown and the click ends early,
                // which leaves the option dialog open.
                if (activity instanceof BaseActivity) {
                    activity.showAlertDialogWithDismiss(activity.getString(R.string.camera_forbidden_tips),
                            activity.getString(R.string.camera_forbidden_content), activity.getString(R.string.camera_forbidden_btntxt));
                    return;
                }
            }

            // A null from checkPermission2 is what lets the camera open. Any other result shows
            // the storage tip and returns without dismissing.
            if (PermissionHelper.checkPermission2(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == null) {
                // The file name is fixed, so each photo overwrites the last one.
                // ImageUploadRunnable captures this field when it is constructed.
                RepairComplaintHelper.tempCameraFile = new File(RepairComplaintHelper.tempImageDir + File.separator + "upload_tem_file.jpg");
                DebugLog.verbose("RepairAndComplaintCtr", "mTempFile文件路径：" + RepairComplaintHelper.tempCameraFile.getAbsolutePath());
                CameraLauncher.openCamera(activity, RepairComplaintHelper.REQ_CAMERA_RESULT, RepairComplaintHelper.tempCameraFile);
            } else {
                MerchantApp.session.showPermissionTip(activity, "使用读取手机存储权限说明",
                        "用于获取拍照后的图片");
                return;
            }
        } else if (which == 1) {// 从相册选取
            if (PermissionHelper.checkPermission2(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == null) {
                // The same limit goes to the browser as its number extra, and later to
                // compressAndAddPicture.
                RepairComplaintHelper.maxPicCount = imageIndex;
                Intent intent = new Intent(activity, ImageBrowerActivity.class);
                intent.putExtra("ImageBrower_intent_key_num", RepairComplaintHelper.maxPicCount);
                activity.startActivityForResult(intent, ImageBrowerActivity.REQUEST_CODE);
            } else {
                MerchantApp.session.showPermissionTip(activity, "使用读取手机存储权限说明",
                        "用于选取图片");
            }
        }
        // Reached only when neither early return fired, and also for any which value other than 0
        // or 1.
        dialog.dismiss();
    }
}

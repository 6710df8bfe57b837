/*
 * Handles the photo source choice for AvatarManager: item 0 takes a picture with the camera, and
 * item 1 opens the album. Each path first checks permissions through PermissionHelper and, if one
 * is missing, shows an explanation through the session and stops. Otherwise the camera path writes
 * AvatarManager's cameraFile and static photoUri before launching, and both paths pass the request
 * code that the activity's result handling matches.
 */
package com.ralmenix.smartcommunity.util;

import android.Manifest;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import com.ralmenix.smartcommunity.MerchantApp;

import java.io.File;

class PhotoPickDialogListener implements DialogInterface.OnClickListener {
    final AvatarManager picker;

    PhotoPickDialogListener(AvatarManager picker) {
        this.picker = picker;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {

        if (which == 0) {
            // When isStorageReady() is false, the camera permission is requested and the return
            // keeps the dialog open.
            if (!picker.isStorageReady()) {
                MerchantApp.session.showPermissionTip(AvatarManager.activity,"使用摄像头权限说明","用于进行图片的拍照");
                PermissionHelper.checkPermission2(AvatarManager.activity, Manifest.permission.CAMERA);
                return;
            } else {
                // A non-null result from checkPermission2 means the permission is still missing;
                // the album branch proceeds only on null.
                if (PermissionHelper.checkPermission2(AvatarManager.activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != null) {
                    MerchantApp.session.showPermissionTip(AvatarManager.activity,"使用读取手机存储权限说明","用于获取拍照后的图片");
                    return;
                }
                picker.cameraFile = FileCache.getInstance().createImageFile(
                        "upload_tem_file.jpg");
                String cameraFilePath = picker.cameraFile.getAbsolutePath();
                if (Build.VERSION.SDK_INT >= 24) {
                    // Stripping the external storage root leaves a relative path, which the File
                    // constructor joins back onto the same root.
                    cameraFilePath = cameraFilePath.replace(Environment.getExternalStorageDirectory().toString(), "");
                    File photoFile = new File(Environment.getExternalStorageDirectory().toString(), cameraFilePath);
                    AvatarManager.photoUri = FileProvider.getUriForFile(AvatarManager.activity,
                            "com.ralmenix.smartcommunity.fileprovider", photoFile);
                } else {
                    AvatarManager.photoUri = Uri.fromFile(new File(cameraFilePath));
                }
                // The request code tells the activity which result has come back.
                CameraLauncher.openCamera(AvatarManager.activity, AvatarManager.PICK_CAMERA_REQUEST_CODE, AvatarManager.photoUri);
            }
        } else if (which == 1) {
            if (PermissionHelper.checkPermission2(AvatarManager.activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == null) {
                CameraLauncher.openAlbum(AvatarManager.activity, AvatarManager.PICK_ALBUM_REQUEST_CODE);
            } else {
                MerchantApp.session.showPermissionTip(AvatarManager.activity,"使用读取手机存储权限说明","用于选取图片");
            }
        }
        // Reached after the camera launches, or after either album outcome; the early returns in
        // the camera branch leave the dialog showing.
        dialog.dismiss();
    }
}

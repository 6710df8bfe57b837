/*
 * Handles the choice made in PhotoHelper's two-item dialog. Item 0 takes a photo and item 1 picks
 * from the album, each only when the needed permissions are present. Otherwise it shows an
 * explanation tip and requests the permissions with code 16.
 */
package com.ralmenix.smartcommunity.util;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.ralmenix.smartcommunity.MerchantApp;

class PhotoChoiceClickListener implements DialogInterface.OnClickListener {
    final PhotoHelper photoHelper;
    final Activity activity;

    PhotoChoiceClickListener(PhotoHelper helper, Activity activity) {
        this.photoHelper = helper;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which values follow the option order passed in showPhotoChoiceDialog: 0 is the
        // camera, 1 is the album.
        if (which == 0) {
            // Capture needs both a usable camera and storage permission. If either is missing,
            // both storage and camera permissions are requested.
            if (!DeviceUtils.isCameraForbidden() && ContextCompat.checkSelfPermission(this.activity, WRITE_EXTERNAL_STORAGE) == PERMISSION_GRANTED) {
                this.photoHelper.takePhoto(this.activity);
            } else {
                MerchantApp.session.showPermissionTip(this.activity, "使用摄像头权限说明", "用于进行图片的拍照");
                // Request code 16 differs from PhotoHelper's REQUEST_PERMISSION, so these results
                // arrive under a different code.
                ActivityCompat.requestPermissions(this.activity,
                        new String[]{WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 16);
            }
        } else if (which == 1) {
            if (ContextCompat.checkSelfPermission(this.activity, WRITE_EXTERNAL_STORAGE)
                    != PERMISSION_GRANTED) {
                MerchantApp.session.showPermissionTip(this.activity, "使用读取手机存储权限说明", "用于选取图片");
                ActivityCompat.requestPermissions(this.activity,
                        new String[]{WRITE_EXTERNAL_STORAGE}, 16);
            } else {
                this.photoHelper.pickImage(this.activity);
            }
        }
        // The dialog is dismissed for every which value, including values other than 0 and 1.
        dialog.dismiss();
    }
}

/*
 * Click handler for a two-item photo source dialog: item 0 opens the camera, asking for the camera
 * permission first when it is missing, and any other item opens the gallery picker. The context
 * must be an Activity, because it is cast to one for both paths.
 */
package com.ralmenix.smartcommunity.controller;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

final class CameraPickDialogListener implements DialogInterface.OnClickListener {
    final Context context;

    CameraPickDialogListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // When permission is missing, the camera is not opened here; the answer arrives in the
        // Activity's permission callback with request code 3.
        if (which == 0) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                //先判断有没有权限 ，没有就在这里进行权限的申请
                ActivityCompat.requestPermissions((Activity) context,
                        new String[]{Manifest.permission.CAMERA}, 3);
            } else {
                //说明已经获取到摄像头权限了
                WebUploadHelper.openCamera(context);
            }
        } else {
            // The picked image comes back to the Activity's onActivityResult with request code 2.
            Intent intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            ((Activity) context).startActivityForResult(intent, 2);
        }
    }
}

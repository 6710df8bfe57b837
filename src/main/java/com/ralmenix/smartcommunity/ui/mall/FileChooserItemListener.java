/*
 * Handles the choice made in the image source dialog. Item 0 leads to the helper's camera, and any
 * other index starts a gallery pick whose result comes back to the activity under REQUEST_GALLERY.
 */
package com.ralmenix.smartcommunity.ui.mall;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Item 0 opens the camera (asking for the camera permission first, answered with request code
 * 1003), item 1 picks an image from the gallery.
 */
class FileChooserItemListener implements DialogInterface.OnClickListener {
    final FileChooserHelper helper;
    final Activity activity;

    FileChooserItemListener(FileChooserHelper helper, Activity activity) {
        this.helper = helper;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            // Without the camera permission this only makes the request, and the camera does not
            // open in this call; the answer arrives in the activity's onRequestPermissionsResult
            // under REQUEST_FILE_CHOOSER_EXTRA.
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, FileChooserHelper.REQUEST_FILE_CHOOSER_EXTRA);
            } else {
                helper.openCamera(activity);
            }
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(intent, FileChooserHelper.REQUEST_GALLERY);
        }
    }
}

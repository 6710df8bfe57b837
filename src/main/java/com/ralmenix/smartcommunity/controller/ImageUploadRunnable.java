package com.ralmenix.smartcommunity.controller;

import android.app.Activity;

import java.io.File;

/**
 * Adds the camera photo at position 0, then starts the upload on the same thread. It takes
 * tempCameraFile, as set by the camera option, when it is made.
 */
final class ImageUploadRunnable implements Runnable {
    final Activity activity;
    final File photo;

    ImageUploadRunnable(Activity activity1) {
        activity = activity1;
        photo = RepairComplaintHelper.tempCameraFile;
    }

    @Override
    public void run() {
        // 相机
        RepairComplaintHelper.compressAndAddPicture(activity, RepairComplaintHelper.uploadFileList, "temp_image",
                photo, 0, RepairComplaintHelper.maxPicCount);
        RepairComplaintHelper.startUpload(activity, RepairComplaintHelper.uploadFileList);
    }
}

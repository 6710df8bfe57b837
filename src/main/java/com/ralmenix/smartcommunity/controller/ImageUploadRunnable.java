package com.ralmenix.smartcommunity.controller;

import android.app.Activity;

/**
 * Adds the camera photo at position 0, then starts the upload on the same thread. It reads
 * tempCameraFile as set by the camera option.
 */
final class ImageUploadRunnable implements Runnable {
    final Activity activity;

    ImageUploadRunnable(Activity activity1) {
        activity = activity1;
    }

    @Override
    public void run() {
        // 相机
        RepairComplaintHelper.compressAndAddPicture(activity, RepairComplaintHelper.uploadFileList, "temp_image",
                RepairComplaintHelper.tempCameraFile, 0, RepairComplaintHelper.maxPicCount);
        RepairComplaintHelper.startUpload(activity, RepairComplaintHelper.uploadFileList);
    }
}

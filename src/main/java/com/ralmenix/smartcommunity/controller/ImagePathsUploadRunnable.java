/*
 * Runs through the chosen image paths and compresses each one into RepairComplaintHelper's shared
 * upload list, then starts uploading that list for the activity. The list and the picture limit
 * are static state that the rest of the upload flow also reads.
 */
package com.ralmenix.smartcommunity.controller;

import android.app.Activity;

import com.ralmenix.smartcommunity.util.DebugLog;

import java.io.File;
import java.util.List;

final class ImagePathsUploadRunnable implements Runnable {
    final List paths;
    final Activity activity;

    ImagePathsUploadRunnable(List paths0, Activity activity1) {
        paths = paths0;
        activity = activity1;
    }

    @Override
    public void run() {
        int postion = 0;
        for (String path : (List<String>) paths) {
            // Incremented before use, so positions run from 1: three paths get 1, 2 and 3.
            // ImageUploadRunnable uses position 0 for the camera photo.
            postion++;
            DebugLog.verbose("RepairAndComplaintCtr", "位置" + postion + "路径=" + path);
            File file = new File(path);
            RepairComplaintHelper.compressAndAddPicture(activity, RepairComplaintHelper.uploadFileList, "temp_image",
                    file, postion, RepairComplaintHelper.maxPicCount);
        }

        DebugLog.verbose("RepairAndComplaintCtr", "提示前打印");
        RepairComplaintHelper.printFileList(RepairComplaintHelper.uploadFileList);
        RepairComplaintHelper.startUpload(activity, RepairComplaintHelper.uploadFileList);

    }
}

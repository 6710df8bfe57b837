/*
 * Downloads the activity's imageUri on a worker thread and saves it in a smartcommunity folder on
 * external storage under a random UUID name. The bytes go to a .temp file that is renamed into
 * place only after the copy completes, so a failed save leaves no partial image. The outcome and
 * the target file are then posted to the activity's handler as a ResultCallbackRunnable.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

import android.os.Environment;

import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.FileUtil;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

class ImageSaveThread extends Thread {
    final ImageViewerActivity activity;
    ImageSaveThread(ImageViewerActivity act){
        activity = act;
    }
    public void run() {
        File file = null;
        boolean success = false;
		try {
            File saveDir = new File(Environment.getExternalStorageDirectory(), "smartcommunity");
            if(!saveDir.exists()){
                saveDir.mkdirs();
            }
            InputStream in = new BaseImageDownloader((activity).mContext).getStream(activity.imageUri, null);
            String fileExt = FileUtil.getFileExtension(activity.imageUri);
            // For example, if the extension helper returns jpg, the target is <uuid>.jpg and the
            // temp file is <uuid>.jpg.temp.
            file = new File(saveDir.getAbsolutePath(), UUID.randomUUID().toString() + "." + fileExt);
            DebugLog.debug(ImageViewerActivity.TAG, "saveImageFile:" + file.getAbsolutePath());
            // Write to a temp file first and rename it only when the copy succeeded
            File fileBak = new File(file.getAbsolutePath() + ".temp");
            try {
                BufferedOutputStream os = new BufferedOutputStream(new FileOutputStream(fileBak), 1024);
                try {
                    success = IoUtils.copyStream(in, os, null, 1024);
                } finally {
                    IoUtils.closeSilently(os);
                    IoUtils.closeSilently(in);
                }
            } finally {
                IoUtils.closeSilently(in);
                // A failed rename also counts as a failure, so the next step removes the temp
                // file.
                if (success) {
                    if (!fileBak.renameTo(file)) {
                        success = false;
                    }
                }
                if (!success) {
                    fileBak.delete();
                }
            }
		} catch (IOException e) {
			e.printStackTrace();
            success = false;
        }
        // file is posted even when success is false, and it stays null if an exception was thrown
        // before it was built. The receiver must check success before using it.
        activity.handler.post(new ResultCallbackRunnable(this, success, file));
    }
}

/*
 * Copies one image, given by a URI-style path, into a "smartcommunity" folder under external
 * storage, off the UI thread. run reads savePath from DisplayPhotosActivity, calls the static
 * saveImage, and posts the outcome through the activity's handler as a SaveResultRunnable, so
 * onImageSaved runs on the handler's thread. saveImage writes to a ".temp" file and renames it
 * only after a complete copy.
 */
package com.ralmenix.smartcommunity.util.photo;

import android.content.Context;
import android.os.Environment;

import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.FileUtil;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

class SaveImageThread extends Thread {
    final DisplayPhotosActivity activity;

    SaveImageThread(DisplayPhotosActivity displayPhotosActivity) {
        super();
        activity = displayPhotosActivity;
    }

    @Override
    public void run() {
        // savePath must be set on the activity before the thread starts.
        File saveImageFile = saveImage(activity.mContext, activity.savePath, activity.TAG);
        // Always posted, even after an IOException. The file is then null.
        activity.handler.post(new SaveResultRunnable(this, saveImageFile != null, saveImageFile));
    }

    /**
     * Copies the image at savePath into the "smartcommunity" folder; the saved file, or null when
     * the copy failed. DisplayPhotosAndSelectActivity's SelectSaveImageThread saves through it too.
     */
    static File saveImage(Context context, String savePath, String TAG) {
        boolean bResult = false;
        File saveImageFile = null;
        try {
            File dir = new File(Environment.getExternalStorageDirectory(), "smartcommunity");
            if (!dir.exists()) {
                dir.mkdirs();
            }

            // Universal Image Loader's downloader opens the stream according to the path's scheme,
            // which is why callers pass scheme-prefixed paths.
            ImageDownloader downloader = new BaseImageDownloader(context);
            InputStream inputStream = downloader.getStream(savePath, null);

            String suffix = FileUtil.getFileExtension(savePath);
            // A random UUID name keeps repeated saves of the same image from overwriting each
            // other.
            saveImageFile = new File(dir.getAbsolutePath(), UUID.randomUUID().toString()+"."+suffix);
            DebugLog.debug(TAG, "saveImageFile:" + saveImageFile.getAbsolutePath());
            // 先写入临时文件，复制成功后再重命名为目标文件
            File tmpFile = new File(saveImageFile.getAbsolutePath() + ".temp");
            BufferedOutputStream os;
            try {
                os = new BufferedOutputStream(new FileOutputStream(tmpFile), 1024);
            } catch (IOException e) {
                IoUtils.closeSilently(inputStream);
                throw e;
            }
            bResult = false;
            try {
                // Copies through a 1024-byte buffer with no progress listener; true means the copy
                // completed.
                bResult = IoUtils.copyStream(inputStream, os, null, 1024);
            } finally {
                IoUtils.closeSilently(os);
                IoUtils.closeSilently(inputStream);
                // The rename runs only after a full copy, and the temp file is deleted if either
                // the copy or the rename failed, so a partial file never takes the final name.
                if (bResult) {
                    bResult = tmpFile.renameTo(saveImageFile);
                }
                if (!bResult) {
                    tmpFile.delete();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The file is returned only when both the copy and the rename succeeded; any other outcome
        // gives null.
        return bResult ? saveImageFile : null;
    }
}

package com.ralmenix.smartcommunity.util.photo;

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

/**
 * 在子线程中把 activity.savePath 的图片复制到外部存储的 smartcommunity 目录，结果经 handler 交给 onImageSaved
 */
class SelectSaveImageThread extends Thread {
    final DisplayPhotosAndSelectActivity activity;

    SelectSaveImageThread(DisplayPhotosAndSelectActivity displayPhotosAndSelectActivity) {
        super();
        activity = displayPhotosAndSelectActivity;
    }

    @Override
    public void run() {
        boolean bResult = false;
        File saveImageFile = null;
        try {
            File dir = new File(Environment.getExternalStorageDirectory(), "smartcommunity");
            if (!dir.exists()) {
                dir.mkdirs();
            }

            ImageDownloader downloader = new BaseImageDownloader(activity.mContext);
            InputStream inputStream = downloader.getStream(activity.savePath, null);

            String suffix = FileUtil.getFileExtension(activity.savePath);
            saveImageFile = new File(dir.getAbsolutePath(), UUID.randomUUID().toString() + "." + suffix);
            DebugLog.debug(activity.TAG, "saveImageFile:" + saveImageFile.getAbsolutePath());
            // 先写入临时文件，复制成功后再重命名为目标文件
            File tmpFile = new File(saveImageFile.getAbsolutePath() + ".temp");
            BufferedOutputStream os = new BufferedOutputStream(new FileOutputStream(tmpFile), 1024);
            try {
                bResult = IoUtils.copyStream(inputStream, os, null, 1024);
            } finally {
                IoUtils.closeSilently(os);
                IoUtils.closeSilently(inputStream);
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
        final boolean result = bResult;
        final File file = saveImageFile;
        activity.handler.post(new Runnable() {
            @Override
            public void run() {
                activity.onImageSaved(result, file);
            }
        });
    }
}

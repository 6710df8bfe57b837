/*
 * Keeps the file copy off the thread that starts it and reports back through the activity's
 * handler.
 */
package com.ralmenix.smartcommunity.util.photo;

import java.io.File;

/**
 * 在子线程中经 SaveImageThread.saveImage 把 activity.savePath 的图片复制到外部存储的 smartcommunity 目录，结果经 handler 交给 onImageSaved
 */
class SelectSaveImageThread extends Thread {
    final DisplayPhotosAndSelectActivity activity;

    SelectSaveImageThread(DisplayPhotosAndSelectActivity displayPhotosAndSelectActivity) {
        super();
        activity = displayPhotosAndSelectActivity;
    }

    @Override
    public void run() {
        // Runs on this background thread; a null file is what marks the save as failed.
        final File file = SaveImageThread.saveImage(activity.mContext, activity.savePath, activity.TAG);
        // Posting through the activity's handler moves the result to the handler's thread, where
        // onImageSaved can touch views.
        activity.handler.post(new Runnable() {
            @Override
            public void run() {
                activity.onImageSaved(file != null, file);
            }
        });
    }
}

/*
 * Carries one save outcome from SaveImageThread to the handler's thread, where it passes the
 * success flag and the file to the activity's onImageSaved.
 */
package com.ralmenix.smartcommunity.util.photo;

import java.io.File;

class SaveResultRunnable implements Runnable {
    final SaveImageThread saveThread;
    final boolean success;
    final File file;

    SaveResultRunnable(SaveImageThread SaveImageThread, boolean result, File saveImageFile) {
        saveThread = SaveImageThread;
        success = result;
        file = saveImageFile;
    }

    @Override
    public void run() {
        saveThread.activity.onImageSaved(success, file);
    }
}

/*
 * Walks a list of files on a background thread and hands each one to an ImageUploader, reporting
 * through the uploader's callback. Items are numbered from 1. Missing files report onFail, paths
 * already in oPaths report onItemDone, and the rest are uploaded with a 500 ms pause between them.
 */
package com.ralmenix.smartcommunity.util.task;

import java.io.File;
import java.util.List;

class FileCheckThread extends Thread {

    final ImageUploader uploader;
    final List files;

    FileCheckThread(ImageUploader uploader, List files) {
        this.uploader = uploader;
        this.files = files;
    }


    @Override
    public void run() {
        try {
            for (int i = 0; i < files.size(); i++) {
                File file = (File) files.get(i);
                if (uploader.cancelled) {
                    break;
                }

                if (!file.exists()) {
                    uploader.callback.onFail(i + 1);
                    continue;
                }

                final String path = file.getAbsolutePath();
                if (uploader.oPaths.containsKey(path)) {
                    uploader.callback.onItemDone(i + 1);
                    continue;
                }

                uploader.uploadFile(i + 1, path);
                Thread.sleep(500);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // onAllDone fires in every case: after cancellation, after interruption, or after the last
        // file.
        uploader.callback.onAllDone();
    }
}

/*
 * Runs FileUtil.deleteFile on the given file from a separate thread once started, so the caller's
 * thread is not held up.
 */
package com.ralmenix.smartcommunity.util;

import java.io.File;

final class FileDeleteThread extends Thread {
    final File file;

    FileDeleteThread(File file) {
        this.file = file;
    }

    @Override
    public void run() {
        FileUtil.deleteFile(this.file);
    }
}

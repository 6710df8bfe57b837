/*
 * Deletes, on its own thread once started, each entry directly inside dir whose name equals
 * fileName exactly; FileNameMatcher reads that name back from this thread.
 */
package com.ralmenix.smartcommunity.util;

import java.io.File;

final class DeleteMatchingFilesThread extends Thread {
    final File dir;
    final String fileName;

    DeleteMatchingFilesThread(File dir, String fileName) {
        this.dir = dir;
        this.fileName = fileName;
    }

    @Override
    public void run() {
        // listFiles returns null when dir is missing or is not a directory, and then nothing is
        // deleted.
        File[] fileArray = this.dir.listFiles(new FileNameMatcher(this));
        if (fileArray == null) {
            return;
        }
        int length = fileArray.length;
        int index = 0;
        while (index < length) {
            fileArray[index].delete();
            index++;
        }
    }
}

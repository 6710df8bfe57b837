/*
 * Filename filter that accepts only the entries whose name equals the owning
 * DeleteMatchingFilesThread's fileName.
 */
package com.ralmenix.smartcommunity.util;

import java.io.File;
import java.io.FilenameFilter;

class FileNameMatcher implements FilenameFilter {
    final DeleteMatchingFilesThread owner;

    FileNameMatcher(DeleteMatchingFilesThread deleteMatchingFilesThread) {
        this.owner = deleteMatchingFilesThread;
    }

    @Override
    public boolean accept(File file, String fileName) {
        // equals is exact and case-sensitive, so a.jpg does not match A.JPG; the directory
        // argument is ignored.
        return this.owner.fileName.equals(fileName);
    }
}

/*
 * Holds one upload's file, key, URL and form fields, and, when run on the thread started by
 * uploadFileAsync, passes them unchanged to doUpload on the owning FileUploader.
 */
package com.ralmenix.smartcommunity.util;

import java.io.File;
import java.util.Map;

class UploadTask implements Runnable {
    final File file;
    final FileUploader uploader;
    final java.lang.String fileKey;
    final java.lang.String url;
    final Map params;

    UploadTask(FileUploader uploader, File file, java.lang.String fileKey, java.lang.String url, Map params) {
        this.uploader = uploader;
        this.file = file;
        this.fileKey = fileKey;
        this.url = url;
        this.params = params;
    }

    @Override
    public void run() {
        uploader.doUpload(file, fileKey, url, params);
    }
}

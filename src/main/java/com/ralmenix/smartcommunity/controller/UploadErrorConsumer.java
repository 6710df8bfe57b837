/*
 * Error callback for the combined upload: it logs a generic failure under the uploader's tag and
 * prints the stack trace; nothing is retried or cleared.
 */
package com.ralmenix.smartcommunity.controller;

import com.ralmenix.smartcommunity.util.DebugLog;

import io.reactivex.functions.Consumer;

class UploadErrorConsumer implements Consumer<Throwable> {

    final StatisticsUploader controller;

    UploadErrorConsumer(StatisticsUploader statisticsUploader) {
        controller = statisticsUploader;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        DebugLog.verbose(StatisticsUploader.TAG, "上传失败");
        throwable.printStackTrace();
    }
}

/*
 * Receives the per-request code array built by ResponseCodeMapper and logs each request, by index,
 * as success or error.
 */
package com.ralmenix.smartcommunity.controller;

import com.ralmenix.smartcommunity.util.DebugLog;

import io.reactivex.functions.Consumer;

class UploadResultConsumer implements Consumer<int[]> {

    final StatisticsUploader controller;

    UploadResultConsumer(StatisticsUploader statisticsUploader) {
        controller = statisticsUploader;
    }

    @Override
    public void accept(int[] results) throws Exception {
        DebugLog.verbose(StatisticsUploader.TAG, "上传完成");
        for (int i = 0; i < results.length; i++) {
            // Code 0 counts as success and any other code as error, so for {0, 5} request 0 logs
            // success and request 1 logs error.
            if (results[i] == 0) {
                DebugLog.verbose(StatisticsUploader.TAG, "第" + i + "个请求结果：" + "成功");
            } else {
                DebugLog.verbose(StatisticsUploader.TAG, "第" + i + "个请求结果：" + "错误");
            }
        }
    }
}

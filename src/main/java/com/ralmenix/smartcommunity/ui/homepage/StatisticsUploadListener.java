/*
 * Upload callback for the statistics timer. Each time it fires, it logs a verbose line and asks
 * the held StatisticsUploader to upload statistics data for the main activity.
 */
package com.ralmenix.smartcommunity.ui.homepage;

import com.ralmenix.smartcommunity.controller.StatisticsUploader;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.statisticalsdk.util.UploadStatisticalDataTimer;

class StatisticsUploadListener implements UploadStatisticalDataTimer.UploadCallback {
    final MainActivity activity;
    final StatisticsUploader controller;
    StatisticsUploadListener(MainActivity activity, StatisticsUploader uploader){
        this.activity = activity;
        this.controller = uploader;
    }
    @Override
    public void onUpload() {
        DebugLog.verbose(activity.TAG, "上传星河统计数据！");
        this.controller.uploadStatisticsDatas2(activity);
    }
}

/*
 * RxJava error callback for an access-statistics upload: it logs the failure under the uploader's
 * tag and prints the stack trace, and unlike the success path it deletes no stored records.
 */
package com.ralmenix.smartcommunity.controller;

import com.ralmenix.smartcommunity.util.DebugLog;

import io.reactivex.functions.Consumer;

class AccessStatisticsErrorConsumer implements Consumer<Throwable> {

    final StatisticsUploader controller;

    AccessStatisticsErrorConsumer(StatisticsUploader statisticsUploader) {
        controller = statisticsUploader;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        DebugLog.verbose(StatisticsUploader.TAG, "AccessStatistics 上传失败");
        throwable.printStackTrace();
    }
}

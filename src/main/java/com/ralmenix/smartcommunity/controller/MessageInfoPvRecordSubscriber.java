/*
 * Subscriber for the message page-view record request. Success only logs; failure runs the base
 * class error handling, then logs and prints the stack trace. The reply body is never read.
 */
package com.ralmenix.smartcommunity.controller;

import com.belrelor.retrofitlibrary.callback.HttpResultSubscriber;
import com.belrelor.retrofitlibrary.errorhandlecomponent.RetrofitException;
import com.ralmenix.smartcommunity.network.response.base.HttpStatus;
import com.ralmenix.smartcommunity.util.DebugLog;

class MessageInfoPvRecordSubscriber extends HttpResultSubscriber<HttpStatus> {

    final StatisticsUploader controller;

    MessageInfoPvRecordSubscriber(StatisticsUploader statisticsUploader) {
        controller = statisticsUploader;
    }

    @Override
    public void onSuccess(HttpStatus status) {
        DebugLog.verbose(StatisticsUploader.TAG, "addMessageInfoPvRecord 响应成功");
    }

    @Override
    protected void onError(RetrofitException e) {
        // The base handling runs before the local logging.
        super.onError(e);
        DebugLog.error(StatisticsUploader.TAG, "addMessageInfoPvRecord 响应失败");
        e.printStackTrace();
    }
}

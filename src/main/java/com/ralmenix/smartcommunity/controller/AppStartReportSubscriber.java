/*
 * Receives the result of the app-start report request. A success sets the uploader's
 * appStartReported flag. A failure runs the base error handling, logs, and prints the stack trace
 * without touching the flag.
 */
package com.ralmenix.smartcommunity.controller;

import com.belrelor.retrofitlibrary.callback.HttpResultSubscriber;
import com.belrelor.retrofitlibrary.errorhandlecomponent.RetrofitException;
import com.ralmenix.smartcommunity.network.response.base.HttpStatus;
import com.ralmenix.smartcommunity.util.DebugLog;

class AppStartReportSubscriber extends HttpResultSubscriber<HttpStatus> {
    final StatisticsUploader uploader;

    AppStartReportSubscriber(StatisticsUploader statisticsUploader) {
        this.uploader = statisticsUploader;
    }

    @Override
    public void onSuccess(HttpStatus httpStatus) {
        DebugLog.verbose(StatisticsUploader.TAG, "uploadAppStartReport 响应成功");
        // This is the only state changed here, and the error path leaves it false.
        this.uploader.appStartReported = true;
    }

    @Override
    protected void onError(RetrofitException retrofitException) {
        super.onError(retrofitException);
        DebugLog.error(StatisticsUploader.TAG, "uploadAppStartReport 响应失败");
        retrofitException.printStackTrace();
    }
}

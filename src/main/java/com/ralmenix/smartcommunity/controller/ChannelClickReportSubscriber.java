/*
 * Handles the response to the channel-click upload. On success every record in the channel-click
 * DAO is cleared. On failure the records are left in place and only logged.
 */
package com.ralmenix.smartcommunity.controller;

import com.belrelor.retrofitlibrary.callback.HttpResultSubscriber;
import com.belrelor.retrofitlibrary.errorhandlecomponent.RetrofitException;
import com.ralmenix.smartcommunity.network.response.base.HttpStatus;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.statisticalsdk.db.dao.LxjChannelClickReportDao;

class ChannelClickReportSubscriber extends HttpResultSubscriber<HttpStatus> {
    final StatisticsUploader uploader;

    ChannelClickReportSubscriber(StatisticsUploader statisticsUploader) {
        this.uploader = statisticsUploader;
    }

    @Override
    public void onSuccess(HttpStatus httpStatus) {
        DebugLog.verbose(StatisticsUploader.TAG, "uploadLxjChannelClickReportServlet 上传成功");
        // Clearing waits for the server's success reply, so a failed upload never loses stored
        // clicks.
        LxjChannelClickReportDao.getInstance().deleteAll();
    }

    @Override
    protected void onError(RetrofitException retrofitException) {
        super.onError(retrofitException);
        DebugLog.error(StatisticsUploader.TAG, "uploadLxjChannelClickReportServlet 上传失败");
        retrofitException.printStackTrace();
    }
}

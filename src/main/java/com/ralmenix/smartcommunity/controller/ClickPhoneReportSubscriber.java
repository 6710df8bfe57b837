/*
 * Result subscriber for the phone-click report upload. On success it logs and clears the stored
 * phone-click records so they are not sent again. On error it keeps the records and logs the
 * exception.
 */
package com.ralmenix.smartcommunity.controller;

import com.belrelor.retrofitlibrary.callback.HttpResultSubscriber;
import com.belrelor.retrofitlibrary.errorhandlecomponent.RetrofitException;
import com.ralmenix.smartcommunity.network.response.base.HttpStatus;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.statisticalsdk.db.dao.ClickPhoneDao;

class ClickPhoneReportSubscriber extends HttpResultSubscriber<HttpStatus> {
	final StatisticsUploader uploader;

	ClickPhoneReportSubscriber(StatisticsUploader uploader) {
		this.uploader = uploader;
	}

	@Override
	public void onSuccess(HttpStatus uploadResultBean) {
		DebugLog.verbose(StatisticsUploader.TAG, "uploadClickPhoneReport 上传成功");
		// 每次上传完成后都清除一下打电话点击记录
		ClickPhoneDao.getInstance().deleteAll();
	}

	@Override
	protected void onError(RetrofitException e) {
		// The base subscriber's error handling runs before this class logs and prints the
		// exception.
		super.onError(e);
		DebugLog.error(StatisticsUploader.TAG, "uploadClickPhoneReport 上传失败");
		e.printStackTrace();
	}
}

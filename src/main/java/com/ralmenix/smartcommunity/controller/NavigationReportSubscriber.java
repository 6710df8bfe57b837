/*
 * Result subscriber for the navigation-click report upload. On success it logs and clears the
 * stored navigation-click records so they are not uploaded twice. On error it keeps the records,
 * runs the base subscriber's handling, then logs and prints the exception.
 */
package com.ralmenix.smartcommunity.controller;

import com.belrelor.retrofitlibrary.callback.HttpResultSubscriber;
import com.belrelor.retrofitlibrary.errorhandlecomponent.RetrofitException;
import com.ralmenix.smartcommunity.network.response.base.HttpStatus;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.statisticalsdk.db.dao.NavigationClickReportDao;

class NavigationReportSubscriber extends HttpResultSubscriber<HttpStatus> {
	final StatisticsUploader uploader;

	NavigationReportSubscriber(StatisticsUploader uploader) {
		this.uploader = uploader;
	}

	@Override
	public void onSuccess(HttpStatus uploadResultBean) {
		DebugLog.verbose(StatisticsUploader.TAG, "uploadNavigationClickReport 上传成功");
		// 每次上传完成后都清除一下navigation点击记录
		NavigationClickReportDao.getInstance().deleteAll();
	}

	@Override
	protected void onError(RetrofitException e) {
		super.onError(e);
		DebugLog.error(StatisticsUploader.TAG, "uploadNavigationClickReport 上传失败");
		e.printStackTrace();
	}
}

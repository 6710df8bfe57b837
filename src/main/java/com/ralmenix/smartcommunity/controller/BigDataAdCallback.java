/*
 * Handles the server reply to an ad-access statistics upload. When the result is ok, it deletes
 * the stored ad-access records and logs how many were removed. A rejected result or a transport
 * failure only logs, so the records stay for a later upload.
 */
package com.ralmenix.smartcommunity.controller;

import com.ralmenix.smartcommunity.uums.response.ResponseJson;
import com.ralmenix.smartcommunity.util.ApiCaller;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.statisticalsdk.db.dao.AdvAccessDao;

import retrofit2.Call;

class BigDataAdCallback implements ApiCaller.ResponseCallback<ResponseJson> {
	final StatisticsUploader uploader;

	BigDataAdCallback(StatisticsUploader uploader) {
		this.uploader = uploader;
	}

	@Override
	public void onSuccess(Call<ResponseJson> apiCall,
			ResponseJson result) {
		if (result.ok()) {
			// Records are cleared only after the server accepts the upload; count is the value
			// deleteAll returns.
			long count = AdvAccessDao.getInstance().deleteAll();
			DebugLog.verbose(StatisticsUploader.TAG, "大数据广告接口上传成功 " + count);
		} else {
			DebugLog.verbose(StatisticsUploader.TAG, "大数据广告接口上传失败：" + result.getReason());
		}
	}

	@Override
	public void onFailure(Call apiCall,
			ResponseJson result, Throwable exception) {
		DebugLog.verbose(StatisticsUploader.TAG, "大数据广告接口上传失败 -- onFail() --");
		exception.printStackTrace();
	}
}

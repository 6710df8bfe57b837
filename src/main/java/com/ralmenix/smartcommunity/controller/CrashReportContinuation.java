/*
 * Continuation run after the crash-statistics upload. When the result is ok, it empties the
 * CrashRecord table through the injected CrashDao and logs whether any rows went. A failed result
 * only logs, so crash records stay for the next upload.
 */
package com.ralmenix.smartcommunity.controller;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.model.bean.CrashPostBean;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.statisticalsdk.db.dao.CrashDao;

class CrashReportContinuation implements Continuation<CrashPostBean, Object> {
	@Override
	public Object then(Task<CrashPostBean> task) throws Exception {
		CrashPostBean resJson = task.getResult();
		if (resJson.ok()) {
			DebugLog.verbose(StatisticsUploader.TAG, "appCrashStatistical success");
			long deletedRows = recordDao.deleteAll("CrashRecord");
			// Zero rows deleted is logged as a failure, which also happens when the table was
			// already empty.
			if (deletedRows > 0) {
				DebugLog.verbose(StatisticsUploader.TAG, "CrashRecord 清空成功");
			} else {
				DebugLog.error(StatisticsUploader.TAG, "CrashRecord 清空失败");
			}
		} else {
			DebugLog.error(StatisticsUploader.TAG, "appCrashStatistical fail");
		}
		return null;
	}
	final StatisticsUploader uploader;
	CrashDao recordDao;

	CrashReportContinuation(StatisticsUploader uploader, CrashDao dao) {
		this.uploader = uploader;
		recordDao = dao;
	}
}

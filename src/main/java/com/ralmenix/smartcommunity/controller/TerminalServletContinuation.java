package com.ralmenix.smartcommunity.controller;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.uums.response.ResponseJson;
import com.ralmenix.smartcommunity.util.DebugLog;

/**
 * Only logs the outcome of the terminal-servlet report. It changes no state and returns null in
 * both cases.
 */
class TerminalServletContinuation implements Continuation<ResponseJson, Object> {
	final StatisticsUploader uploader;

	TerminalServletContinuation(StatisticsUploader uploader) {
		this.uploader = uploader;
	}

	@Override
	public Object then(Task<ResponseJson> task) throws Exception {
		ResponseJson resJson = task.getResult();
		if (resJson.ok()) {
			DebugLog.verbose(StatisticsUploader.TAG, "terminalServlet success");
		} else {
			DebugLog.verbose(StatisticsUploader.TAG, "terminalServlet fail");
		}
		return null;
	}
}

/*
 * Continuation attached with continueWith that logs upload completion under the caller's tag. It
 * ignores the task's result or error and returns null.
 */
package com.ralmenix.smartcommunity.controller;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.util.DebugLog;

final class UploadDoneContinuation implements Continuation<Integer, Integer> {
	UploadDoneContinuation(String tag) {
		this.tag = tag;
	}

	@Override
	public Integer then(Task<Integer> task) {
		DebugLog.verbose(tag, "上传完成");
		return null;
	}
	String tag;
}

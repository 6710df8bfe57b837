/*
 * Background Callable that sends each path, in list order, through ChatActivity.sendImageByPath
 * and logs its 1-based position. It returns the constant 5 whatever the count. An exception from
 * one send stops the remaining paths.
 */
package com.ralmenix.smartcommunity.controller;

import com.ralmenix.smartcommunity.ui.mycircle.ChatActivity;
import com.ralmenix.smartcommunity.util.DebugLog;

import java.util.List;
import java.util.concurrent.Callable;

final class UploadImagesTask implements Callable<Integer> {
	UploadImagesTask(List paths, String tag, ChatActivity activity) {
		this.paths = paths;
		this.tag = tag;
		this.activity = activity;
	}

	@Override
	public Integer call() throws Exception {
		for (int i = 0; i < paths.size(); i++) {
			String path = (String) paths.get(i);
			DebugLog.verbose(tag, "位置" + (i + 1) + "路径=" + path);
			activity.sendImageByPath(path);
		}
		return 5;
	}
	List paths;
	String tag;
	ChatActivity activity;
}

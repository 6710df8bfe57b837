/*
 * Uploads chat images off the UI thread: a Bolts background task passes each path to the
 * activity's sendImageByPath, and a continuation logs completion. A null or empty list starts
 * nothing.
 */
package com.ralmenix.smartcommunity.controller;

import bolts.Task;

import com.ralmenix.smartcommunity.ui.mycircle.ChatActivity;
import com.ralmenix.smartcommunity.util.DebugLog;

import java.util.List;

public class ChatImageUploader {
	public static void uploadImages(ChatActivity activity, List<String> paths) {
		if (paths != null && !paths.isEmpty()) {
			String tag = activity.getClass().getSimpleName();
			DebugLog.verbose(tag, "上传图片");
			Task.callInBackground(new UploadImagesTask(paths, tag, activity))
					.continueWith(new UploadDoneContinuation(tag));
		}
	}
}

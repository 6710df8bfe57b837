/*
 * Handler for upload status messages: what 4 shows a network-failure toast and hides the progress
 * indicator, while 3 and any other value are ignored.
 */
package com.ralmenix.smartcommunity.ui.myproperty;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class RefundUploadHandler extends Handler {

	final RefundActivity activity;

	RefundUploadHandler(RefundActivity activity_) { activity = activity_; }

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 3:
			break;
		case 4:
			Toast.makeText(activity.mContext, "上传失败，\n请检查网络再试!", Toast.LENGTH_LONG).show();
			activity.hidProgress();
			break;
		}
	}
}

/*
 * Handles the photo-source dialog for refund photos. Item 0 takes a camera picture into a fixed
 * temporary file, item 1 opens the image browser, and other items do nothing. Results return to
 * the activity under request code 101 or REQUEST_IMAGE_BROWSER.
 */
package com.ralmenix.smartcommunity.ui.myproperty;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.widget.imagebrowser.ImageBrowerActivity;
import com.ralmenix.smartcommunity.util.DebugLog;

import java.io.File;

class RefundPickImageListener implements DialogInterface.OnClickListener {

	final RefundActivity activity;
	
	RefundPickImageListener(RefundActivity activity_) {
		activity = activity_;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if(which == 0){
			// If checkNeedsRefresh returns true, a camera-forbidden alert is shown and no capture
			// starts.
			if (activity.checkNeedsRefresh()) {
	            activity.showAlertDialogWithDismiss(activity.getString(R.string.camera_forbidden_tips),
	                        activity.getString(R.string.camera_forbidden_content),
	                        activity.getString(R.string.camera_forbidden_btntxt));
				return;
			}

			// The same file name is used every time, so a new capture overwrites the previous
			// temporary image.
			activity.cameraImageFile = new File(activity.tempImageFile + File.separator + "upload_tem_file.jpg");
			DebugLog.verbose("RefundActivity", "mTempFile文件路径：" + activity.cameraImageFile.getAbsolutePath());

			Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
			getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(activity.cameraImageFile));
			activity.startActivityForResult(getImageByCamera, 101);
		}else if(which == 1){
			// Worked example: with 3 entries in photoList, the browser is told that 4 - 3 = 1 more
			// image may be picked.
			Intent intent = new Intent(activity.mContext, ImageBrowerActivity.class);
			// 剩余可选图片数量
			intent.putExtra("ImageBrower_intent_key_num", 4-activity.photoList.size());
			activity.startActivityForResult(intent, RefundActivity.REQUEST_IMAGE_BROWSER);
		}
	}
}

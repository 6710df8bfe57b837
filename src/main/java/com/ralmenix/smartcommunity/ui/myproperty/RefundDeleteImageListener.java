/*
 * Confirm handler for deleting one refund photo. It deletes the photo's file if present, removes
 * the entry and the first empty-URL entry, re-adds placeholders, refreshes the grid and closes the
 * dialog.
 */
package com.ralmenix.smartcommunity.ui.myproperty;

import android.content.DialogInterface;

import com.ralmenix.smartcommunity.controller.RepairComplaintHelper;
import com.ralmenix.smartcommunity.ui.BaseActivity;

import java.io.File;

class RefundDeleteImageListener implements DialogInterface.OnClickListener {

	final RefundActivity activity;
	final int position;
	
	RefundDeleteImageListener(RefundActivity activity_, int position_) {
		activity = activity_;
		position = position_;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		File file = new File(activity.photoList.get(position).getFileUrl());
		if (file.exists()) {
			file.delete();
		}

		activity.photoList.remove(position);
		// Breaking after the first match avoids the index shifts that removing inside the loop
		// would cause.
		for (int i = 0; i < activity.photoList.size(); i++) {
			if ("".equals(activity.photoList.get(i).getFileUrl())) {
				activity.photoList.remove(i);
				break;
			}
		}
        RepairComplaintHelper.addPlaceholderPic(activity.photoList, 1, 3);
		activity.photoAdapter.notifyDataSetChanged();
		BaseActivity.dismissCustomDialog(activity.confirmDialog);
	}
}

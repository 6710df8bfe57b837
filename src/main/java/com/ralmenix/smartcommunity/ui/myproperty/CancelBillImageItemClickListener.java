/*
 * Item click listener for the cancel-bill picture grid that opens the image viewer on the tapped
 * picture's URL.
 */
package com.ralmenix.smartcommunity.ui.myproperty;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ralmenix.smartcommunity.ui.mycircle.ImageViewerActivity;

class CancelBillImageItemClickListener implements AdapterView.OnItemClickListener {

	final CancelBillActivity activity;
	
	CancelBillImageItemClickListener(CancelBillActivity activity_) {
		activity = activity_;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity.mContext, ImageViewerActivity.class);
		// The position indexes pictureList directly, so the grid's adapter must show that list in
		// the same order.
		intent.putExtra("url", activity.pictureList.get(position).getFileUrl());
		activity.mContext.startActivity(intent);
	}
}

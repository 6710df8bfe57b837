/*
 * Item click listener for the voice grid that opens the audio player on the tapped entry's file
 * URL.
 */
package com.ralmenix.smartcommunity.ui.myproperty;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CancelBillAudioItemClickListener implements AdapterView.OnItemClickListener {

	final CancelBillActivity activity;
	
	CancelBillAudioItemClickListener(CancelBillActivity activity_) {
		activity = activity_;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity.mContext, PlayAudioAcitity.class);
		// The position indexes voiceList directly, so the adapter must show that list in the same
		// order.
		intent.putExtra("key_path", activity.voiceList.get(position).getFileUrl());
		activity.startActivity(intent);
	}
}

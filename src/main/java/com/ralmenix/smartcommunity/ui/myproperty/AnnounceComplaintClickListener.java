/*
 * Click listener that parses its stored JSON into an announcement content object and opens the
 * complaint detail screen with that object's id under the "define_detail_id" extra.
 */
package com.ralmenix.smartcommunity.ui.myproperty;

import android.content.Intent;
import android.view.View;

import com.ralmenix.smartcommunity.model.bean.BaseAnnounceContent;
import com.ralmenix.smartcommunity.ui.myproperty.complaints.ComplaintsDetailActivity_;
import com.ralmenix.smartcommunity.util.GsonUtil;

class AnnounceComplaintClickListener implements View.OnClickListener {

	final AnnounceInfoActivity activity;
	final String json;
	
	AnnounceComplaintClickListener(AnnounceInfoActivity activity_, String json_) {
		activity = activity_;
		json = json_;
	}

	@Override
	public void onClick(View v) {
		// The JSON is parsed again on every click, not once when the listener is built.
		BaseAnnounceContent baseAnnounceContent = (BaseAnnounceContent) GsonUtil.fromJson(json,
				BaseAnnounceContent.class);

		Intent intent = new Intent(activity.mContext, ComplaintsDetailActivity_.class);
		intent.putExtra("define_detail_id", baseAnnounceContent.getId());
		activity.startActivity(intent);
	}
}

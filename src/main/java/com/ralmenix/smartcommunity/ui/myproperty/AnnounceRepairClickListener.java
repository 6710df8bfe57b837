/*
 * Click listener that parses its stored JSON into an announcement content object and opens the
 * repair detail screen with that object's id.
 */
package com.ralmenix.smartcommunity.ui.myproperty;

import android.content.Intent;
import android.view.View;

import com.ralmenix.smartcommunity.model.bean.BaseAnnounceContent;
import com.ralmenix.smartcommunity.ui.myproperty.repair.RepairDetailActivity_;
import com.ralmenix.smartcommunity.util.GsonUtil;

class AnnounceRepairClickListener implements View.OnClickListener {

	final AnnounceInfoActivity activity;
	final String json;
	
	AnnounceRepairClickListener(AnnounceInfoActivity activity_, String json_) {
		activity = activity_;
		json = json_;
	}

	@Override
	public void onClick(View v) {
		BaseAnnounceContent baseAnnounceContent = (BaseAnnounceContent) GsonUtil.fromJson(json,
				BaseAnnounceContent.class);

		Intent intent = new Intent(activity.mContext, RepairDetailActivity_.class);
		// The id goes under the "intent_Key_id" key, not the key the complaint listener uses, so
		// the two keys must not be swapped.
		intent.putExtra("intent_Key_id", baseAnnounceContent.getId());
		activity.startActivity(intent);
	}
}

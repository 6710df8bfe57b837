/*
 * Click listener that opens the repair detail screen for a message. It parses the stored JSON text
 * into BaseAnnounceContent and passes that object's id to RepairDetailActivity_ as an intent
 * extra.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.content.Intent;
import android.view.View;

import com.ralmenix.smartcommunity.model.bean.BaseAnnounceContent;
import com.ralmenix.smartcommunity.ui.myproperty.repair.RepairDetailActivity_;
import com.ralmenix.smartcommunity.util.GsonUtil;

class MessageInfoRepairListener implements View.OnClickListener {
    final MessageInfoActivity activity;
    final String text;

    MessageInfoRepairListener(MessageInfoActivity activity, String str) {
        this.activity = activity;
        this.text = str;
    }

    @Override
    public void onClick(View v) {
        // text must be JSON that GsonUtil can map onto BaseAnnounceContent, because only its id is
        // used.
        BaseAnnounceContent baseAnnounceContent = (BaseAnnounceContent) GsonUtil.fromJson(this.text, BaseAnnounceContent.class);
        Intent mintent = new Intent(this.activity.mContext, RepairDetailActivity_.class);
        // The extra key intent_Key_id differs from the complaint listener's key and must match
        // what the repair screen reads.
        mintent.putExtra("intent_Key_id", baseAnnounceContent.getId());
        this.activity.startActivity(mintent);
    }
}

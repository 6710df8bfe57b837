/*
 * Click listener that opens the complaint detail screen for a message. It parses the stored JSON
 * text into BaseAnnounceContent and sends that object's id to ComplaintsDetailActivity_ as an
 * intent extra.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.content.Intent;
import android.view.View;

import com.ralmenix.smartcommunity.model.bean.BaseAnnounceContent;
import com.ralmenix.smartcommunity.ui.myproperty.complaints.ComplaintsDetailActivity_;
import com.ralmenix.smartcommunity.util.GsonUtil;

class MessageInfoComplaintListener implements View.OnClickListener {
    final MessageInfoActivity activity;
    final String text;

    MessageInfoComplaintListener(MessageInfoActivity activity, String str) {
        this.activity = activity;
        this.text = str;
    }

    @Override
    public void onClick(View v) {
        // text must be JSON that GsonUtil can map onto BaseAnnounceContent, because only its id is
        // used.
        BaseAnnounceContent baseAnnounceContent = (BaseAnnounceContent) GsonUtil.fromJson(this.text, BaseAnnounceContent.class);
        Intent mintent = new Intent(this.activity.mContext, ComplaintsDetailActivity_.class);
        // The extra key define_detail_id must match the key the complaint detail screen reads.
        mintent.putExtra("define_detail_id", baseAnnounceContent.getId());
        this.activity.startActivity(mintent);
    }
}

/*
 * Starts PlayAudioAcitity for a reply's voice file, passing the file URL as "key_path" and its
 * length as "key_long". A tile whose URL is empty does nothing when tapped.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.ralmenix.smartcommunity.model.bean.FileListUnit;
import com.ralmenix.smartcommunity.ui.myproperty.PlayAudioAcitity;

class VoiceClickListener implements View.OnClickListener {
	final FileListUnit unit;
	final ReplyListAdapter adapter;
	VoiceClickListener(ReplyListAdapter adapter, FileListUnit unit) {
		this.adapter = adapter;
		this.unit = unit;
	}

	@Override
	public void onClick(View v) {
		if("".equals(unit.getFileUrl())){
        	return;
        }
        Intent intent=new Intent(adapter.context,PlayAudioAcitity.class);
        intent.putExtra("key_path",unit.getFileUrl());
        intent.putExtra("key_long", unit.getLengthOfTime());
        adapter.context.startActivity(intent);
	}
	
}

/*
 * Item listener for the repair detail voice grid: tapping a cell starts PlayAudioAcitity with that
 * recording's file URL under "key_path" and its length of time under "key_long".
 */
package com.ralmenix.smartcommunity.ui.myproperty.repair;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ralmenix.smartcommunity.ui.BaseActivity;
import com.ralmenix.smartcommunity.ui.myproperty.PlayAudioAcitity;

class VoiceItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final RepairDetailActivity activity;

    VoiceItemClickListener(RepairDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(((BaseActivity)activity).mContext, PlayAudioAcitity.class);
        // The position indexes voiceList, the same list initVoiceGrid gives to the voice adapter,
        // so grid cells and entries line up.
        intent.putExtra("key_path", activity.voiceList.get(position).getFileUrl());
        intent.putExtra("key_long", activity.voiceList.get(position).getLengthOfTime());
        activity.startActivity(intent);
    }
}

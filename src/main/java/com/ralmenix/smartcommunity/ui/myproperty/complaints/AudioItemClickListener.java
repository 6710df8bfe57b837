/*
 * Opens the audio player screen for a tapped voice attachment on the complaint detail screen. It
 * passes that entry's file URL under key_path and its length under key_long.
 */
package com.ralmenix.smartcommunity.ui.myproperty.complaints;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ralmenix.smartcommunity.ui.myproperty.PlayAudioAcitity;

class AudioItemClickListener implements AdapterView.OnItemClickListener {
    final ComplaintsDetailActivity activity;

    AudioItemClickListener(ComplaintsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent audioIntent = new Intent(activity.mContext, PlayAudioAcitity.class);
        // The grid position is used directly as an index into voiceFiles, so that list must stay
        // in the same order as the items shown.
        audioIntent.putExtra("key_path", activity.voiceFiles.get(position).getFileUrl());
        audioIntent.putExtra("key_long", activity.voiceFiles.get(position).getLengthOfTime());
        activity.startActivity(audioIntent);
    }
}

/*
 * Handles taps on a chat voice message. If the owning adapter is already playing, the tap stops
 * playback; otherwise it starts the bubble animation and plays the file whose path is the clicked
 * view's tag. Playback state lives on the owning ChatMessageAdapter (player, voiceAnimation,
 * voicePlaying), so stopPlayback and the completion listener act on the same objects.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.Toast;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.util.DebugLog;

import java.io.File;
import java.io.IOException;

class ChatVoiceClickListener implements View.OnClickListener {
    final ChatMessageAdapter owner;
    final boolean isSelf;
    final ChatMessageAdapter.ChatViewHolder holder;
    final int duration;
    final int position;

    ChatVoiceClickListener(ChatMessageAdapter chatMessageAdapter, boolean isSelf, ChatMessageAdapter.ChatViewHolder holder, int duration, int position) {
        this.owner = chatMessageAdapter;
        this.isSelf = isSelf;
        this.holder = holder;
        this.duration = duration;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // A view without a tag carries no file path, so the tap is ignored.
        if (v.getTag() == null) {
            return;
        }
        // voicePlaying is shared by the whole adapter, so a tap on any message stops the current
        // voice, and a second tap is needed to start this one.
        if (owner.voicePlaying) {
            owner.stopPlayback();
            return;
        }
        if (isSelf) {
            holder.voiceIcon.setBackground(owner.context.getResources().getDrawable(R.drawable.voice_playing_r));
        } else {
            holder.voiceIcon.setBackground(owner.context.getResources().getDrawable(R.drawable.voice_playing_l));
            // Only messages from the other party with a non-zero duration are passed to
            // markAsReadDelayed.
            if (duration != 0) {
                owner.markAsReadDelayed(position, 10,1);
            }
        }
        owner.voiceAnimation = (AnimationDrawable) holder.voiceIcon.getBackground();
        String path = (String) v.getTag();
        owner.player = new MediaPlayer();
        try {
            if (new File(path).exists()) {
                owner.player.setDataSource(path);
                owner.player.prepare();
                owner.player.setOnCompletionListener(new MediaCompletionListener(this));
                owner.voiceAnimation.start();
                owner.player.start();
                owner.voicePlaying = true;
                return;
            }
            // For a missing file, only a toast is shown. The new player is released and
            // voicePlaying stays false.
            Toast.makeText(owner.context, "文件不存在", Toast.LENGTH_SHORT).show();
            owner.player.release();
        } catch (IOException e) {
            owner.player.release();
            DebugLog.error("ChatAdapter", "play Chat voice prepare() failed");
        }
    }
}

package com.ralmenix.smartcommunity.ui.adapter;

import android.media.MediaPlayer;

/**
 * At the end of a clip the adapter stops the voice animation and clears its playing flag.
 */
class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
    final ChatVoiceClickListener owner;
    MediaCompletionListener (ChatVoiceClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        owner.owner.stopPlayback();
    }
}

package com.ralmenix.smartcommunity.ui.adapter;

import android.media.MediaPlayer;

/**
 * Forwards playback completion to the owner's callback, which must be set before playback ends.
 */
class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
    final ChatVoiceClickListener owner;
    MediaCompletionListener (ChatVoiceClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        owner.callback.onPlayComplete();
    }
}

/*
 * Builds the owner's MediaPlayer on the thread this task is posted to, sets the music audio stream
 * and keeps the screen on while playing.
 */
package com.norvabex.sspsdk.component.player;

import android.media.AudioManager;
import android.media.MediaPlayer;

final class CreatePlayerTask implements Runnable {
    final ThreadedMediaPlayer owner;

    CreatePlayerTask(ThreadedMediaPlayer threadedMediaPlayer) {
        this.owner = threadedMediaPlayer;
    }

    @Override
    public final void run() {
        owner.mediaPlayer = new MediaPlayer();
        owner.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        owner.mediaPlayer.setScreenOnWhilePlaying(true);
        // The owner is registered for all six callbacks here; each one reposts an event task for
        // its listener, so without these the player would not reach those forwarding methods.
        owner.mediaPlayer.setOnPreparedListener(owner);
        owner.mediaPlayer.setOnCompletionListener(owner);
        owner.mediaPlayer.setOnBufferingUpdateListener(owner);
        owner.mediaPlayer.setOnErrorListener(owner);
        owner.mediaPlayer.setOnInfoListener(owner);
        owner.mediaPlayer.setOnVideoSizeChangedListener(owner);
    }
}

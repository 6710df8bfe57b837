/*
 * When playback completes, seeks the player back to position zero so a later start plays the sound
 * from the beginning.
 */
package com.ralmenix.smartcommunity.ui.common;

import android.media.MediaPlayer;

class LoopCompletionListener
    implements MediaPlayer.OnCompletionListener
{

    final ScanerActivity scanner;

    LoopCompletionListener(ScanerActivity scanner) {
        this.scanner = scanner;
    }

    public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.seekTo(0);
    }
}

/*
 * Keeps a looping ringtone going across chained MediaPlayers. When a player completes, it is
 * released, the prepared next player becomes the current one, and queueNextPlayer creates a new
 * successor and registers this listener on it.
 */
package com.ralmenix.vdoor.session;

import android.media.MediaPlayer;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final RingtonePlayer ringtonePlayer;

    PlaybackCompletionListener(RingtonePlayer ringtonePlayer) {
        this.ringtonePlayer = ringtonePlayer;
    }


    @Override
    public void onCompletion(final MediaPlayer mp) {
        // mp is the player that just finished; the next player set by setNextMediaPlayer has
        // already taken over playback.
        mp.release();

        final RingtonePlayer ringtonePlayer = this.ringtonePlayer;
        final MediaPlayer player2 = ringtonePlayer.nextPlayer;
        ringtonePlayer.currentPlayer = player2;
        // Needs currentPlayer set first, because queueNextPlayer chains onto it.
        ringtonePlayer.queueNextPlayer();
    }
}

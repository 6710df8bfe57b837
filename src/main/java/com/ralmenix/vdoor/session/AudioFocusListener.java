/*
 * Focus-change listener that RingtonePlayer passes to AudioManager when it requests and abandons
 * audio focus; it keeps a reference to that player.
 */
package com.ralmenix.vdoor.session;

import android.media.AudioManager;

class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    final RingtonePlayer ringtonePlayer;

    AudioFocusListener(RingtonePlayer ringtonePlayer) {
        this.ringtonePlayer = ringtonePlayer;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
    }
}

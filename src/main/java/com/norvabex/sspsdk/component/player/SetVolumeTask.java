package com.norvabex.sspsdk.component.player;

import com.norvabex.sspsdk.util.Logger;

final class SetVolumeTask implements Runnable {
    final ThreadedMediaPlayer owner;

    final float volume;
    final float pan;

    SetVolumeTask(ThreadedMediaPlayer owner, float volume, float pan) {
        this.owner = owner;

        this.volume = volume;
        this.pan = pan;
    }

    /**
     * Clamps volume to 0..1 and pan to -1..1, splits them into left and right gains and applies
     * these to the MediaPlayer if one exists, reporting failures as error -1.
     */
    @Override
    public final void run() {
        try {
            float volumeLeft = volume < 0 ? 0 : (volume < 1 ? volume : 1);
            float balance = pan < -1 ? -1 : (pan < 1 ? pan : 1);
            float volumeRight;

            // 正值削弱左声道，负值削弱右声道
            if (balance > 0) {
                // Example: volume 0.8 and pan 0.25 give right 0.8 and left 0.8 × 0.75 = 0.6.
                volumeRight = volumeLeft;
                volumeLeft = volumeLeft * (1 - balance);
            } else if (balance < 0) {
                // Example: pan -0.5 keeps left at the full volume and halves right.
                volumeRight = volumeLeft * (1 + balance);
            } else {
                volumeRight = volumeLeft;
            }

            if (owner.mediaPlayer != null) {
                owner.mediaPlayer.setVolume(volumeLeft, volumeRight);
            }
        } catch (Exception e) {
            owner.onError(owner.mediaPlayer, -1, 0);
            Logger.error("ssp_player", "start: ", e);
        }
    }
}

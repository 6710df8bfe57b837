package com.norvabex.sspsdk.component.player;

import com.norvabex.sspsdk.R;

/**
 * Passes the reported volume as both arguments of the owner's player.setVolume, and shows the mute
 * icon when it is exactly 0 and the unmute icon otherwise.
 */
final class VolumeChangeHandler implements VolumeController.VolumeListener {
    final PlayerController owner;

    VolumeChangeHandler(PlayerController statisticalDbProvider) {
        this.owner = statisticalDbProvider;
    }

    @Override
    public final void onVolumeChanged(float vol) {
        owner.player.setVolume(vol, vol);
        owner.muteIcon.setImageResource((vol == 0) ? R.drawable.qy_ic_player_mute :
                R.drawable.qy_ic_player_unmute);
    }
}

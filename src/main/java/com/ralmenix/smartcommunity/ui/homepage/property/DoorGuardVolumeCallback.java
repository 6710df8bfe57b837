/*
 * Login callback that, on either outcome, sets the music stream back to the fragment's saved
 * originalVolume; on success it first dispatches ad action (0, 0) through the AppAdvsController
 * singleton.
 */
package com.ralmenix.smartcommunity.ui.homepage.property;

import android.media.AudioManager;

import com.ralmenix.smartcommunity.controller.AppAdvsController;
import com.ralmenix.vdoor.listener.LoginListener;

class DoorGuardVolumeCallback implements LoginListener {

    final DoorGuardFragment fragment;

    DoorGuardVolumeCallback(DoorGuardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(String errorMsg) {
        // Flags of 0 restore the volume without showing the volume panel or playing a sound.
        fragment.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, fragment.originalVolume, 0);
    }

    @Override
    public void onSuccess(String userName, String udid) {
        AppAdvsController.getInstance(fragment.mContext).dispatchAdAction(0, 0);
        fragment.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, fragment.originalVolume, 0);
    }
}

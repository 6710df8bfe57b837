package com.ralmenix.smartcommunity.ui.homepage.property;

class DoorGuardUpdateTask implements Runnable {

    final DoorGuardFragment fragment;

    DoorGuardUpdateTask(DoorGuardFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Plays the door-opening sound wave (uploadRecord) with the fragment's context, off the main thread.
     */
    @Override
    public void run() {
        fragment.waveController.uploadRecord(fragment.mContext);
    }
}

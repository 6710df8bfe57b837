package com.ralmenix.smartcommunity.ui.homepage.property;

class DoorGuardUpdateTask implements Runnable {

    final DoorGuardFragment fragment;

    DoorGuardUpdateTask(DoorGuardFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Loads waveController with the fragment's context on whichever thread runs this.
     */
    @Override
    public void run() {
        fragment.waveController.load(fragment.mContext);
    }
}

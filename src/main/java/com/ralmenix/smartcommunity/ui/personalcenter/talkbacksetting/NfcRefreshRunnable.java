/*
 * Calls the activity's onResume directly, outside the lifecycle, to re-read NFC support and the
 * saved switch state.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.talkbacksetting;

class NfcRefreshRunnable implements Runnable {
    final NFCSetingActivity_ target;

    NfcRefreshRunnable(NFCSetingActivity_ activity) {
        this.target = activity;
    }

    @Override
    public void run() {
        this.target.onResume();
    }
}

/*
 * Captures an error message and a target activity, so showing the message through showMsg can be
 * queued as a Runnable.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.talkbacksetting;

class NfcErrorRunnable implements Runnable {
    final NFCSetingActivity_ target;
    final String message;

    NfcErrorRunnable(NFCSetingActivity_ activity, String message) {
        this.target = activity;
        this.message = message;
    }

    @Override
    public void run() {
        this.target.showMsg(this.message);
    }
}

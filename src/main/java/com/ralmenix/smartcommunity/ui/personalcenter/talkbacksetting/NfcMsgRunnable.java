/*
 * Holds a message and a target NFC settings activity, and shows the message through showMsg when
 * run.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.talkbacksetting;

class NfcMsgRunnable implements Runnable {
    final NFCSetingActivity_ target;
    final String message;

    NfcMsgRunnable(NFCSetingActivity_ activity, String message) {
        this.target = activity;
        this.message = message;
    }

    @Override
    public void run() {
        this.target.showMsg(this.message);
    }
}

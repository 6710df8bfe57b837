/*
 * Captures both updateNfcState arguments at construction and replays them on run; cardId is stored
 * in preferences only when open is true.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.talkbacksetting;

class NfcStateRunnable implements Runnable {
    final NFCSetingActivity_ target;
    final boolean open;
    final String cardId;

    NfcStateRunnable(NFCSetingActivity_ activity, boolean open, String cardId) {
        this.target = activity;
        this.open = open;
        this.cardId = cardId;
    }

    @Override
    public void run() {
        this.target.updateNfcState(this.open, this.cardId);
    }
}

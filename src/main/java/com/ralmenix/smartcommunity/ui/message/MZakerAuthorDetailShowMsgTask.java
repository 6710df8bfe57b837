/*
 * Defers showing a message: the activity and text kept from construction reach callSuperShowMsg
 * only when the holder of this runnable runs it.
 */
package com.ralmenix.smartcommunity.ui.message;

/**
 * Runnable that passes the stored text to MZakerAuthorDetailActivity_.callSuperShowMsg.
 */
class MZakerAuthorDetailShowMsgTask implements Runnable {

    final MZakerAuthorDetailActivity_ activity;
    final String text;

    MZakerAuthorDetailShowMsgTask(MZakerAuthorDetailActivity_ activity, String str) {
        this.activity = activity;
        this.text = str;
    }

    @Override
    public void run() {
        MZakerAuthorDetailActivity_.callSuperShowMsg(this.activity, this.text);
    }
}

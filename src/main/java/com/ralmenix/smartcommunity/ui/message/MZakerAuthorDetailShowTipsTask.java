/*
 * Defers showing a tip: the activity and text kept from construction reach callSuperShowTips only
 * when the holder of this runnable runs it.
 */
package com.ralmenix.smartcommunity.ui.message;

/**
 * Runnable that passes the stored text to MZakerAuthorDetailActivity_.callSuperShowTips.
 */
class MZakerAuthorDetailShowTipsTask implements Runnable {

    final MZakerAuthorDetailActivity_ activity;
    final String text;

    MZakerAuthorDetailShowTipsTask(MZakerAuthorDetailActivity_ activity, String str) {
        this.activity = activity;
        this.text = str;
    }

    @Override
    public void run() {
        MZakerAuthorDetailActivity_.callSuperShowTips(this.activity, this.text);
    }
}

package com.ralmenix.smartcommunity.ui.message;

/**
 * Runnable that passes the stored text to MZakerAuthorDetailActivity_.showHint.
 */
class MZakerAuthorDetailTextTask implements Runnable {

    final MZakerAuthorDetailActivity_ activity;
    final String text;

    MZakerAuthorDetailTextTask(MZakerAuthorDetailActivity_ activity, String str) {
        this.activity = activity;
        this.text = str;
    }

    @Override
    public void run() {
        MZakerAuthorDetailActivity_.showHint(this.activity, this.text);
    }
}

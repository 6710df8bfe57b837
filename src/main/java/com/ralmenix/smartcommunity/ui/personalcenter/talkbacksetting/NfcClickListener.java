/*
 * Forwards each click to NFCSetingActivity_.ClickListener, which either opens the NFC settings
 * screen or shows the unsupported message.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.talkbacksetting;

import android.view.View;

class NfcClickListener implements View.OnClickListener {
    final NFCSetingActivity_ target;

    NfcClickListener(NFCSetingActivity_ activity) {
        this.target = activity;
    }

    @Override
    public void onClick(View view) {
        this.target.ClickListener(view);
    }
}

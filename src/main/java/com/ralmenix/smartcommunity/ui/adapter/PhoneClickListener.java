/*
 * Holds a phone string for a chat message; a click takes its part before the first "@", and a
 * string without "@" makes substring throw.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.view.View;

class PhoneClickListener implements View.OnClickListener {
    final ChatMessageAdapter owner;
    final String phone;

    PhoneClickListener(ChatMessageAdapter chatMessageAdapter, String phone) {
        this.owner = chatMessageAdapter;
        this.phone = phone;
    }

    @Override
    public void onClick(View v) {
        phone.substring(0, phone.indexOf("@"));
    }
}

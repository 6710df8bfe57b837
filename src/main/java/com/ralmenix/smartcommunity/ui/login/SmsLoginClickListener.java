/*
 * Click listener that passes the clicked view to onViewClick on the held SMS login fragment.
 */
package com.ralmenix.smartcommunity.ui.login;

import android.view.View;

class SmsLoginClickListener implements View.OnClickListener {
    final SMSLoginFragment_ fragment;

    SmsLoginClickListener(SMSLoginFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onViewClick(view);
    }
}

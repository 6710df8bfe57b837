/*
 * Second click listener with the same behaviour, also passing the clicked view to onViewClick on
 * the held fragment.
 */
package com.ralmenix.smartcommunity.ui.login;

import android.view.View;

class SmsLoginSecondClickListener implements View.OnClickListener {
    final SMSLoginFragment_ fragment;

    SmsLoginSecondClickListener(SMSLoginFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onViewClick(view);
    }
}

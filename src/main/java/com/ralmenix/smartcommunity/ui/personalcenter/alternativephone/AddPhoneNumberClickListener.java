package com.ralmenix.smartcommunity.ui.personalcenter.alternativephone;

import android.view.View;

/**
 * Same forwarding as AddPhoneSubmitClickListener, kept as a separate listener instance.
 */
class AddPhoneNumberClickListener
        implements View.OnClickListener {
    final AddAlternativePhoneActivity_ activity;

    AddPhoneNumberClickListener(AddAlternativePhoneActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.clickListener(view);
    }
}

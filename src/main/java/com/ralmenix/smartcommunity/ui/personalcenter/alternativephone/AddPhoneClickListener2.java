package com.ralmenix.smartcommunity.ui.personalcenter.alternativephone;

import android.view.View;

/**
 * Same forwarding as AddPhoneClickListener, kept as a separate listener instance.
 */
class AddPhoneClickListener2
        implements View.OnClickListener {
    final AddAlternativePhoneActivity_ activity;

    AddPhoneClickListener2(AddAlternativePhoneActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View paramView) {
        this.activity.clickListener(paramView);
    }
}

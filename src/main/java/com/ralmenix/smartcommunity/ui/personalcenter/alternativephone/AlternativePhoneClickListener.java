/*
 * Forwards each click on its view, along with that view, to the activity's clickListener; it holds
 * only the activity reference.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.alternativephone;

import android.view.View;

class AlternativePhoneClickListener
        implements View.OnClickListener {
    final AlternativePhoneActivity_ activity;

    AlternativePhoneClickListener(AlternativePhoneActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.clickListener(view);
    }
}

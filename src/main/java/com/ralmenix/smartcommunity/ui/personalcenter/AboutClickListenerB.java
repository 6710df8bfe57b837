/*
 * Click handler that forwards every tap on its view to the activity's openQualification method.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.view.View;

class AboutClickListenerB implements View.OnClickListener {
    final AboutActivity_ activity;

    AboutClickListenerB(AboutActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openQualification();
    }
}

/*
 * Click handler that forwards every tap on its view to the activity's openWebsite method.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.view.View;

class AboutClickListenerA implements View.OnClickListener {
    final AboutActivity_ activity;

    AboutClickListenerA(AboutActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openWebsite();
    }
}
